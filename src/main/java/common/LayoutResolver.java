/*
 * Maps a layout id to the one to inflate; with one skin, every id, 0 included, comes back
 * unchanged.
 */
package common;

/**
 * Picks the layout to inflate for the current skin.
 */
public class LayoutResolver {

    /**
     * There is one skin, so a layout is its own.
     */
    public static int resolve(int layoutId) {
        return layoutId;
    }
}
