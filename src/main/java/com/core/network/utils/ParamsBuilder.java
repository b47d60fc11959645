/*
 * Turns a map of params and a map of local file paths into one multipart form body for upload
 * requests.
 */
package com.core.network.utils;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds request bodies from param maps.
 */
public class ParamsBuilder {

    /**
     * Multipart form: each param as a text part, each file (part name → local path) as a file
     * part named after the file.
     */
    public static RequestBody buildUpload(Map<String, Object> params, Map<String, String> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are dropped; other values become text through String.valueOf, so
                // numbers and booleans are sent in their string form.
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                File file = new File(entry.getValue());
                // The content type is guessed from the file name's extension, e.g. photo.png gives
                // image/png; when no guess exists, the generic binary type is used instead.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaType));
            }
        }
        return builder.build();
    }
}
