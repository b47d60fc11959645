/*
 * One request shape is shared by collecting and liking; which call it goes to decides the meaning.
 */
package com.pribevan.xsb_news.request;

/**
 * Request of favorite/collect and favorite/like: action true sets, false undoes.
 */
public class NewsDetailZanOrCollectionRequest {
    public String id;
    public boolean action;

    public NewsDetailZanOrCollectionRequest(String id, boolean action) {
        this.id = id;
        this.action = action;
    }
}
