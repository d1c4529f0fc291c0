/*
 * Checks the emoji keyboard under Robolectric in three tests. The first builds an EmojiHostLayout
 * under an edit box and taps grid cells to check each page's item count, the column count and
 * insertion at the cursor. The second checks the Emojicon set lookup, code point conversion, the
 * Parcel round trip and equality. The third builds the emoji text views with and without XML
 * attributes. JUnit makes a new instance per test, so each test gets a fresh AppCompatActivity
 * from the field initializer, and grid() digs a page's RecyclerView out of the host's ViewPager.
 */
package com.galvivo.chat.view.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvivo.chat.R;
import com.galvivo.chat.view.emoji.icons.Emojicon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import emojisets.FirstEmojiSet;
import emojisets.SecondEmojiSet;

@RunWith(RobolectricTestRunner.class)
public class EmojiKeyboardTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Relies on the pager holding its page views as children in page order, with the RecyclerView
     * as the first child of each EmojiGridPager; pages 0 and 1 are both read, so both must already
     * be attached once the looper idles.
     */
    private RecyclerView grid(EmojiHostLayout host, int page) {
        ViewPager pager = host.findViewById(R.id.view_pager);
        EmojiGridPager gridPager = (EmojiGridPager) pager.getChildAt(page);
        return (RecyclerView) gridPager.getChildAt(0);
    }

    @Test
    public void hostShowsBothSetsAndTapsInsertAtTheCursor() {
        EmojiHostLayout host = new EmojiHostLayout(activity);
        EmojiconEditText edit = new EmojiconEditText(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(edit);
        // The 2000 px height gives the grid room to lay out and bind at least the first two cells,
        // which the clicks below reach by child index.
        root.addView(host, new LinearLayout.LayoutParams(-1, 2000));
        activity.setContentView(root);
        // Runs the queued layout passes so the pager and both grids have adapters and children
        // before they are read.
        ShadowLooper.idleMainLooper();

        RecyclerView first = grid(host, 0);
        assertEquals(FirstEmojiSet.EMOJICONS.length, first.getAdapter().getItemCount());
        assertEquals(SecondEmojiSet.EMOJICONS.length, grid(host, 1).getAdapter().getItemCount());
        assertEquals(6, ((GridLayoutManager) first.getLayoutManager()).getSpanCount());

        // This tap comes before setEditText and must leave the edit box empty, so a host with no
        // target box ignores taps.
        first.getChildAt(0).performClick();
        assertEquals("", edit.getText().toString());

        host.setEditText(edit);
        first.getChildAt(1).performClick();
        String second = FirstEmojiSet.EMOJICONS[1].getText();
        assertEquals(second, edit.getText().toString());
        // With text "ab" and the cursor at 1, the tap must land between the letters rather than
        // append, giving "a", the emoji, then "b".
        edit.setText("ab");
        edit.setSelection(1);
        first.getChildAt(0).performClick();
        assertEquals("a" + FirstEmojiSet.EMOJICONS[0].getText() + "b", edit.getText().toString());
        assertEquals(FirstEmojiSet.EMOJICONS[0].getText(),
                ((EmojiconTextView) first.getChildAt(0).findViewById(R.id.tv_emoji)).getText().toString());
    }

    @Test
    public void emojiconSetsCodePointsParcelAndEquality() {
        assertSame(FirstEmojiSet.EMOJICONS, Emojicon.getEmojicons(1));
        assertSame(SecondEmojiSet.EMOJICONS, Emojicon.getEmojicons(2));
        try {
            Emojicon.getEmojicons(3);
            // Thrown inside the try but not caught by the IllegalArgumentException handler, so the
            // test fails when getEmojicons(3) returns normally.
            throw new AssertionError("type 3 must be refused");
        } catch (IllegalArgumentException expected) {
        }
        Emojicon grin = Emojicon.fromCodePoint(0x1F600);
        // 0x1F600 is above 0xFFFF, so its UTF-16 text is a surrogate pair of two chars.
        assertEquals("\uD83D\uDE00", grin.getText());
        assertEquals("a", Emojicon.fromChar('a').getText());

        // Writes an int, a char as an int and a string in the order the CREATOR reads them, then
        // rewinds to offset 0; writeToParcel must give back the same three values in the same
        // order.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(2);
        parcel.writeInt('x');
        parcel.writeString("x");
        parcel.setDataPosition(0);
        Emojicon read = Emojicon.CREATOR.createFromParcel(parcel);
        Parcel again = Parcel.obtain();
        read.writeToParcel(again, 0);
        again.setDataPosition(0);
        assertEquals(2, again.readInt());
        assertEquals('x', again.readInt());
        assertEquals("x", again.readString());

        // An item read from a parcel must equal, and hash like, one built by fromChar('x'), yet
        // differ from the code point emoji.
        assertEquals(Emojicon.fromChar('x'), read);
        assertEquals(Emojicon.fromChar('x').hashCode(), read.hashCode());
        assertNotEquals(grin, read);
    }

    @Test
    public void emojiconViewsInflateWithAndWithoutAttributes() {
        // All three custom attributes are given so both constructors take their attribute-reading
        // path; the one-argument constructor below takes the path without them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emojiconSize, "30px")
                .addAttribute(R.attr.emojiconType, "1")
                .addAttribute(R.attr.useSystemDefault, "true")
                .build();
        EmojiconTextView text = new EmojiconTextView(activity, attrs);
        new EmojiconEditText(activity, attrs).setText("a");
        text.setText("hi");
        // the wrapped SpannableStringBuilder is kept by TextView as a Spanned copy
        assertTrue(text.getText() instanceof Spanned);
        assertEquals("hi", text.getText().toString());
        EmojiconTextView plain = new EmojiconTextView(activity);
        // Empty text on a view built without attributes is expected to stay a plain String, not
        // wrapped in spans.
        plain.setText("");
        assertTrue(plain.getText() instanceof String);
    }
}
