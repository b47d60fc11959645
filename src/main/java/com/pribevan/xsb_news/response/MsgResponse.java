/*
 * getMsg just returns msg; nothing here fills or checks it.
 */
package com.pribevan.xsb_news.response;

/**
 * Answer of the QuKan comment calls: the text to show.
 */
public class MsgResponse {
    public String msg;

    public String getMsg() {
        return msg;
    }
}
