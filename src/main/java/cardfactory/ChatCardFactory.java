/*
 * A single shared factory that the chat lists use to turn an item type into its card view.
 */
package cardfactory;

import android.content.Context;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardFactory;
import com.galvivo.chat.view.emoji.EmojiItemCardImpl;

/**
 * The cards of the chat lists: type 2 is an emoji.
 */
public class ChatCardFactory implements CardFactory {

    private static final ChatCardFactory INSTANCE = new ChatCardFactory();

    public static ChatCardFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AbsCardItemView createCard(Context context, int type) {
        // Every type other than 2 throws IllegalArgumentException, so a new chat card type has to
        // be added here before a list uses it.
        if (type == 2) {
            return new EmojiItemCardImpl(context);
        }
        throw new IllegalArgumentException("Unknown chat card type: " + type);
    }
}
