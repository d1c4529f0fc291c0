/*
 * Deletes the favourite row for a URL through WebDatabase.
 */
package webdao;

/**
 * The web favourite rows.
 */
public class FavoriteDao {

    public static void delete(String url) {
        WebDatabase.delete("favorite", url);
    }
}
