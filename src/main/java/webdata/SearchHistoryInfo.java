/*
 * Past search data, a title and a subtitle, filled from JSON.
 */
package webdata;

/**
 * A past web search.
 */
public class SearchHistoryInfo {

    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
