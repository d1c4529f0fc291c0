/*
 * Read-only model of one home tab filled from server data. Every field is a string and stays null
 * when it is not filled in.
 */
package com.galvivo.request.net.data;

/**
 * A home tab: its name, description, tag, plugin and page class (view).
 */
public class HomeTabs {

    private String name;
    private String des;
    private String tag;
    private String plugin;
    private String view;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getTag() {
        return tag;
    }

    public String getPlugin() {
        return plugin;
    }

    public String getView() {
        return view;
    }
}
