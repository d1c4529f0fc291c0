/*
 * SQLite helper for web.db, with favourite and history tables keyed by URL. The static delete,
 * called by the DAO classes, opens a helper on ActivityHolder's context, removes the row and
 * closes the database.
 */
package webdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ActivityHolder;

/**
 * The browser's database: favourites and history, one row per URL.
 */
public class WebDatabase extends SQLiteOpenHelper {

    public WebDatabase(Context context) {
        super(context, "web.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The URL primary key allows only one row per URL.
        db.execSQL("CREATE TABLE favorite (url TEXT PRIMARY KEY, title TEXT, icon TEXT)");
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A new helper on each call, closed by try-with-resources; a URL without a row deletes
     * nothing.
     */
    static void delete(String table, String url) {
        try (SQLiteDatabase db = new WebDatabase(ActivityHolder.getContext()).getWritableDatabase()) {
            // The URL is bound as an argument, not pasted into the SQL.
            db.delete(table, "url = ?", new String[]{url});
        }
    }
}
