/*
 * Finds home tab resources by name at run time: icons through the package's mipmap identifiers,
 * pages by reflection on a class name.
 */
package tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.ActivityHolder;

/**
 * The home tabs' icons and pages.
 */
public class TabFactory {

    /**
     * The tab's icon: mipmap tab_&lt;tag&gt;, 0 when there is none.
     */
    public static int getIconRes(String tag) {
        Context context = ActivityHolder.getContext();
        // Returns 0 when no mipmap is named tab_<tag>; the tag "internet" resolves to
        // R.mipmap.tab_internet.
        return context.getResources().getIdentifier("tab_" + tag, "mipmap", context.getPackageName());
    }

    /**
     * The tab's page: a Fragment of the class named by view.
     */
    public static Fragment create(String tag, String plugin, String view) {
        try {
            // The class needs a public no-argument constructor. Any failure, including a class
            // that is not a Fragment, becomes an IllegalArgumentException whose message is the
            // class name.
            return (Fragment) Class.forName(view).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(view, e);
        }
    }
}
