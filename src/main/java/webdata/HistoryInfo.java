/*
 * Visited page data, a title and a URL, filled from JSON.
 */
package webdata;

/**
 * A visited web page.
 */
public class HistoryInfo {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
