/*
 * Both directions use the same call and id and are told apart only by the boolean action, which
 * has no null state.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of favorite/collect: collect (action true) or un-collect the content id.
 */
public class MineFavouriteRequest {
    public String id;
    public boolean action;

    public MineFavouriteRequest(String id, boolean action) {
        this.id = id;
        this.action = action;
    }
}
