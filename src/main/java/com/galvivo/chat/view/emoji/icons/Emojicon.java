/*
 * Value object for one emoji: its text, plus a char and a type that are carried through parcels.
 * Instances come from a char, a code point, a parcel or the preset arrays that getEmojicons
 * returns for set 1 or 2. Equality and hashing use the text alone, so two Emojicons with the same
 * text are equal whatever their type or char. writeToParcel and the Parcel constructor must keep
 * the same field order: type, character as an int, then text.
 */
package com.galvivo.chat.view.emoji.icons;

import android.os.Parcel;
import android.os.Parcelable;

import emojisets.FirstEmojiSet;
import emojisets.SecondEmojiSet;

/**
 * Simple POJO representing a Emojicon.
 */
public class Emojicon implements Parcelable {

    private char character;
    /**
     * A code point above U+FFFF needs two chars (a surrogate pair), which a single char field
     * cannot hold.
     */
    private String text; //important to handle 4-byte unicode
    private int type;

    private Emojicon() {
    }

    public static Emojicon fromChar(char c) {
        // Only the text is set here; character and type keep their default of 0.
        Emojicon emoji = new Emojicon();
        emoji.text = Character.toString(c);
        return emoji;
    }

    @SuppressWarnings("unused")
    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emoji = new Emojicon();
        emoji.text = codePointToString(codePoint);
        return emoji;
    }

    public static Emojicon[] getEmojicons(int type) {
        switch (type) {
            case 1:
                // The set's array is returned directly, with no copy made here.
                return FirstEmojiSet.EMOJICONS;
            case 2:
                return SecondEmojiSet.EMOJICONS;
            default:
                // Any type other than 1 or 2 throws, including 0.
                throw new IllegalArgumentException("Invalid emojicon type: " + type);
        }
    }

    public static final String codePointToString(int codePoint) {
        // For example, 0x263A fits in one char, giving a one-char string, while 0x1F600 has a
        // charCount of 2, so toChars yields a surrogate pair and a string of length 2.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

    public Emojicon(Parcel source) {
        // Reads in exactly the order writeToParcel writes; the char travels as an int and is cast
        // back.
        type = source.readInt();
        character = (char) source.readInt();
        text = source.readString();
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Compares text only, which keeps equals consistent with hashCode.
        return (o instanceof Emojicon) && text.equals(((Emojicon) o).text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.character);
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<Emojicon> CREATOR = new Parcelable.Creator<Emojicon>() {
        public Emojicon createFromParcel(Parcel source) {
            return new Emojicon(source);
        }

        public Emojicon[] newArray(int size) {
            return new Emojicon[size];
        }
    };
}
