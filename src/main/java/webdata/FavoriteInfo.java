/*
 * Favourite page data filled from JSON; any field missing there stays null.
 */
package webdata;

/**
 * A favourite web page.
 */
public class FavoriteInfo {

    private String title;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
