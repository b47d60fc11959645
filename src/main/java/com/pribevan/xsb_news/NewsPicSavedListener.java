/*
 * A single callback, given the file path of the picture once it is saved.
 */
package com.pribevan.xsb_news;

/**
 * Told where a picture was saved on the device (Utils.saveImageToGallery).
 */
public interface NewsPicSavedListener {
    void hasSaved(String path);
}
