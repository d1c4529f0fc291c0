/*
 * Returns the fixed name of the cache store that requests use by default.
 */
package com.galvivo.request.utils;

/**
 * Request settings.
 */
public class RequestUtils {

    /**
     * The cache store requests read and write by default.
     */
    public static String getDefaultType() {
        return "request_cache";
    }
}
