/*
 * Holds one album picture's URL and its caption.
 */
package com.pribevan.xsb_news.bean;

/**
 * One picture of a photo-album article (album_image_list) and its caption.
 */
public class NewsPhoto {
    public String image_url;
    public String description;
}
