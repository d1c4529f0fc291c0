/*
 * Holds the click url of a server ad, read through its getter.
 */
package com.galvivo.request.net.data;

/**
 * An ad as the server sends it.
 */
public class AdModel {

    private String urlClick;

    public String getUrlClick() {
        return urlClick;
    }
}
