/*
 * Carries the one avatar URL the user chose, set once in the constructor and sent as image_url.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of account/update_portrait: the avatar picked from account/portrait_list.
 */
public class AvatarRequest {
    public String image_url;

    public AvatarRequest(String image_url) {
        this.image_url = image_url;
    }
}
