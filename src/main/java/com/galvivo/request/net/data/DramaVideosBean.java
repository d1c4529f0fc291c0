/*
 * Carries one episode's path as the server sends it, serializable together with its drama.
 */
package com.galvivo.request.net.data;

import java.io.Serializable;

/**
 * One video (episode) of a drama.
 */
public class DramaVideosBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }
}
