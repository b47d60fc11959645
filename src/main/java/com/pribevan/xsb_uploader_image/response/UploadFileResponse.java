/*
 * Holds one uploaded image's server fields, plus the local file path a caller attaches afterwards.
 */
package com.pribevan.xsb_uploader_image.response;

/**
 * A stored image: url (file/upload) or id / imgId / imgUrl (pictureComplete), with the local path
 * it came from.
 */
public class UploadFileResponse {
    public String url;
    public String id;
    public String imgId;
    public String imgUrl;
    /**
     * Set only through setOriginalFilePath, so it stays null until a caller sets it.
     */
    private String originalFilePath;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    @Override
    public String toString() {
        // Leaves out imgId and originalFilePath.
        return "UploadFileResponse{url='" + url + "', id='" + id + "', imgUrl='" + imgUrl + "'}";
    }
}
