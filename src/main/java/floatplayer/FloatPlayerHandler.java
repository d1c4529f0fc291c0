package floatplayer;

import android.view.ViewGroup;

/**
 * Shows the player in a floating window.
 */
public interface FloatPlayerHandler {

    /**
     * @param container the view holding the player, taken out of its page
     */
    void showFloatPlayer(ViewGroup container);
}
