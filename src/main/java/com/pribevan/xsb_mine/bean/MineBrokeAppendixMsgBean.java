/*
 * Plain holder of one attachment's location and kind, with no checks on either.
 */
package com.pribevan.xsb_mine.bean;

/**
 * An attachment of a news tip: its file (path or URL) and kind (fileType 0 picture, else video).
 */
public class MineBrokeAppendixMsgBean {
    public String filePath;
    public int fileType;
}
