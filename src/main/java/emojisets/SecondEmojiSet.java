/*
 * Holds 36 Emojicon entries built by Emojicon.fromCodePoint from code points that do not form one
 * run. The list jumps between ranges and back, so its order is the listed one, not numeric. All
 * code points lie above 0xFFFF, so each takes a surrogate pair of two chars as Java text. An
 * entry's index is its position here, so inserting one anywhere but the end shifts every later
 * index.
 */
package emojisets;

import com.galvivo.chat.view.emoji.icons.Emojicon;

/**
 * Animals and plants.
 */
public class SecondEmojiSet {

    /**
     * Built once when the class loads, and the same array is shared by everyone who reads it.
     */
    public static final Emojicon[] EMOJICONS = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F436),
            Emojicon.fromCodePoint(0x1F431),
            Emojicon.fromCodePoint(0x1F42D),
            Emojicon.fromCodePoint(0x1F439),
            Emojicon.fromCodePoint(0x1F430),
            Emojicon.fromCodePoint(0x1F98A),
            Emojicon.fromCodePoint(0x1F43B),
            Emojicon.fromCodePoint(0x1F43C),
            Emojicon.fromCodePoint(0x1F428),
            Emojicon.fromCodePoint(0x1F42F),
            Emojicon.fromCodePoint(0x1F981),
            Emojicon.fromCodePoint(0x1F42E),
            Emojicon.fromCodePoint(0x1F437),
            Emojicon.fromCodePoint(0x1F438),
            Emojicon.fromCodePoint(0x1F435),
            Emojicon.fromCodePoint(0x1F414),
            Emojicon.fromCodePoint(0x1F427),
            Emojicon.fromCodePoint(0x1F426),
            Emojicon.fromCodePoint(0x1F424),
            Emojicon.fromCodePoint(0x1F41D),
            Emojicon.fromCodePoint(0x1F41B),
            Emojicon.fromCodePoint(0x1F98B),
            Emojicon.fromCodePoint(0x1F40C),
            Emojicon.fromCodePoint(0x1F41E),
            Emojicon.fromCodePoint(0x1F338),
            Emojicon.fromCodePoint(0x1F33A),
            Emojicon.fromCodePoint(0x1F33B),
            Emojicon.fromCodePoint(0x1F339),
            Emojicon.fromCodePoint(0x1F337),
            Emojicon.fromCodePoint(0x1F332),
            Emojicon.fromCodePoint(0x1F333),
            Emojicon.fromCodePoint(0x1F334),
            Emojicon.fromCodePoint(0x1F335),
            Emojicon.fromCodePoint(0x1F340),
            Emojicon.fromCodePoint(0x1F341),
            Emojicon.fromCodePoint(0x1F342)
    };
}
