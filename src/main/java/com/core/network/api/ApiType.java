/*
 * The three ways a task can send its params, chosen per request.
 */
package com.core.network.api;

/**
 * How a BaseTask sends its params: query string, form body, or multipart body with files.
 */
public enum ApiType {
    GET, POST, POST_UPLOAD
}
