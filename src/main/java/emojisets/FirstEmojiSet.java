/*
 * Holds 32 Emojicon entries built by Emojicon.fromCodePoint from the consecutive code points
 * 0x1F600 to 0x1F61F, in the listed order. Each code point lies above 0xFFFF, so as Java text each
 * takes a surrogate pair of two chars. An entry's index is its position here, so inserting
 * anywhere but the end shifts every later index.
 */
package emojisets;

import com.galvivo.chat.view.emoji.icons.Emojicon;

/**
 * Faces.
 */
public class FirstEmojiSet {

    /**
     * Built once when the class loads, and the same array is shared by all readers.
     */
    public static final Emojicon[] EMOJICONS = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F600),
            Emojicon.fromCodePoint(0x1F601),
            Emojicon.fromCodePoint(0x1F602),
            Emojicon.fromCodePoint(0x1F603),
            Emojicon.fromCodePoint(0x1F604),
            Emojicon.fromCodePoint(0x1F605),
            Emojicon.fromCodePoint(0x1F606),
            Emojicon.fromCodePoint(0x1F607),
            Emojicon.fromCodePoint(0x1F608),
            Emojicon.fromCodePoint(0x1F609),
            Emojicon.fromCodePoint(0x1F60A),
            Emojicon.fromCodePoint(0x1F60B),
            Emojicon.fromCodePoint(0x1F60C),
            Emojicon.fromCodePoint(0x1F60D),
            Emojicon.fromCodePoint(0x1F60E),
            Emojicon.fromCodePoint(0x1F60F),
            Emojicon.fromCodePoint(0x1F610),
            Emojicon.fromCodePoint(0x1F611),
            Emojicon.fromCodePoint(0x1F612),
            Emojicon.fromCodePoint(0x1F613),
            Emojicon.fromCodePoint(0x1F614),
            Emojicon.fromCodePoint(0x1F615),
            Emojicon.fromCodePoint(0x1F616),
            Emojicon.fromCodePoint(0x1F617),
            Emojicon.fromCodePoint(0x1F618),
            Emojicon.fromCodePoint(0x1F619),
            Emojicon.fromCodePoint(0x1F61A),
            Emojicon.fromCodePoint(0x1F61B),
            Emojicon.fromCodePoint(0x1F61C),
            Emojicon.fromCodePoint(0x1F61D),
            Emojicon.fromCodePoint(0x1F61E),
            Emojicon.fromCodePoint(0x1F61F)
    };
}
