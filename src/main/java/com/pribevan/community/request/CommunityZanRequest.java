/*
 * Body of a like request; the constructor stores the target id and its type code as given.
 */
package com.pribevan.community.request;

/**
 * Request of forum/like: type 1 likes a post, 2 a comment.
 */
public class CommunityZanRequest {
    public String id;
    public int type;

    public CommunityZanRequest(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
