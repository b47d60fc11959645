/*
 * Plain holder of one upload token's fields, as the server sends them.
 */
package com.pribevan.xsb_uploader_image.response;

/**
 * Where and how to send one file: the storage URL, the form fields its cloud wants (cloudType 1:
 * key + token; 2: OSS policy form) and the id to report completion with.
 */
public class UploadToken {
    public long id;
    public String key;
    public String token;
    public int cloudType;
    public String policy;
    public String accessid;
    public String callback;
    public String uploadUrl;

    @Override
    public String toString() {
        // Prints only the id, key, cloud type and URL, leaving out token, policy, accessid and
        // callback.
        return "UploadToken{id=" + id + ", key='" + key + "', cloudType=" + cloudType + ", uploadUrl='" + uploadUrl + "'}";
    }
}
