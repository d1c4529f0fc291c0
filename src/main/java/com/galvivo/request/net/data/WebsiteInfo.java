/*
 * Read-only model of one grid site with name, url and icon strings; open is an int flag rather
 * than a boolean.
 */
package com.galvivo.request.net.data;

/**
 * A website of the browser's home grid; open 1 shows it.
 */
public class WebsiteInfo {

    private int open;
    private String name;
    private String url;
    private String icon;

    public int getOpen() {
        return open;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
