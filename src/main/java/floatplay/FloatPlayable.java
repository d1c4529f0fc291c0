/*
 * Tells the floating player where its window starts and what it plays; cards in CardsTest return a
 * null URI when there is no video.
 */
package floatplay;

import android.net.Uri;
import android.view.View;

/**
 * A card that can go on playing in a floating window: where the window starts, and what it plays.
 */
public interface FloatPlayable {

    View getFloatAnchorView();

    Uri getFloatPlayUri();
}
