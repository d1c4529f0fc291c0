/*
 * Deletes the history row for a URL through WebDatabase.
 */
package webdao;

/**
 * The web history rows.
 */
public class HistoryDao {

    public static void delete(String url) {
        WebDatabase.delete("history", url);
    }
}
