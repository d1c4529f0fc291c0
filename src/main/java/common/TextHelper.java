/*
 * Trims server text for display and turns null into an empty string, so views never receive null.
 */
package common;

/**
 * Tidies texts from the server for display.
 */
public class TextHelper {

    /**
     * The text without leading and trailing blanks; "" for null.
     */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }
}
