/*
 * Binds each card view to data parsed from inline JSON under Robolectric, then checks the texts,
 * icons, visibility, started activities, listener events and database rows that result. Cards are
 * bound through bind(), which records every card event in events. EventBus follow events are added
 * to the same list while the test is subscribed. Picture loads run on ImageLoader's threads, so
 * tests poll, sleeping and idling the main looper, until the posted bitmap is set.
 */
package com.galvivo.card;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.CommonFragmentActivity;
import com.galvivo.module.player.PlayDetailActvity;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.net.data.HomeTabs;
import com.galvivo.request.net.data.RespInviteList;
import com.galvivo.request.net.data.WebsiteInfo;
import com.google.gson.Gson;
import com.juechufsh.android.xpg1.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import event.FollowEvent;
import model.FollowRecord;
import webdao.WebDatabase;
import webdata.FavoriteInfo;
import webdata.HistoryInfo;
import webdata.SearchHistoryInfo;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private static <T> T bean(String json, Class<T> c) {
        // Swaps every single quote for a double quote so JSON can be written inside Java strings;
        // values therefore cannot contain an apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), c);
    }

    private <T extends AbsCardItemView> T bind(T card, Object data) {
        // Each event is stored as its what code, a colon and the object's toString, such as "0:k".
        card.setOnCardEventListener((c, what, obj) -> events.add(what + ":" + obj));
        card.bindData(new CardItemData(0, data));
        return card;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int icon(View card, int id) {
        // Robolectric reports the resource id the view's drawable was created from, so a loaded
        // bitmap no longer matches the placeholder's id.
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int vis(View card, int id) {
        // Returns View constants: 0 for visible, 8 for GONE, as in the "8 b 8" check.
        return card.findViewById(id).getVisibility();
    }

    @Subscribe
    public void onFollow(FollowEvent event) {
        events.add("follow:" + event.getType());
    }

    @Test
    public void findMovieCardShowsDramaAndOpensIt() throws Exception {
        // Two videos give the episode count. The actor text ",b" splits into an empty first name
        // and "b", so actor views 1 and 3 are hidden and the second shows b. With an empty path,
        // the card loads the thumbnail file.
        DramaBean drama = bean("{'id':7,'name':'N','brief':'x','actor':',b','videos':[{},{}],"
                + "'coverImage':{'path':'','thumbnailPath':'file://" + new File("src/main/res/mipmap/tab_internet.png").getAbsolutePath() + "'}}", DramaBean.class);
        // mkfifo makes a named pipe: reading it blocks until a writer opens it, so the first
        // card's load stays blocked on an ImageLoader thread.
        File slow = new File(activity.getCacheDir(), "slow.png"); // a picture that loads only when written
        new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor();
        FindMovieItemCardImpl card = bind(new FindMovieItemCardImpl(activity), bean("{'coverImage':{'path':'file://" + slow + "'}}", DramaBean.class));
        // Rebinding moves the view's image tag to the thumbnail's address, so the blocked load
        // must be discarded once it finishes.
        bind(card, drama); // recycled for another drama before the first picture came
        assertEquals("N 共2集", text(card, R.id.tv_name) + " " + text(card, R.id.tv_info));
        assertEquals("8 b 8", vis(card, R.id.tv_actor1) + " " + text(card, R.id.tv_actor2) + " " + vis(card, R.id.tv_actor3));
        assertEquals(activity.getColor(R.color.skin_rank_card_bg_color),
                ((ColorDrawable) card.findViewById(R.id.shapeLayout).getBackground()).getColor());
        ImageView poster = card.findViewById(R.id.iv_thumb);
        // Up to 500 rounds of 10 ms, about 5 s, for the thumbnail bitmap to be posted and set.
        for (int i = 0; i < 500 && poster.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(poster.getDrawable());
        // Opening the pipe for writing releases the blocked reader, which decodes a 1 by 1 PNG
        // once the pipe closes.
        try (RandomAccessFile pipe = new RandomAccessFile(slow, "rw")) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(pipe.getFD()));
        }
        // Half a second for the stale load to post its bitmap, which the tag check should drop.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 48 rather than 1 shows the poster still holds the thumbnail, not the bitmap
        // from the pipe.
        assertEquals(48, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());
        card.findViewById(R.id.tv_actor2).setBackground(null);
        // applySkin restores the actor tag background removed just before.
        card.applySkin();
        assertNotNull(card.findViewById(R.id.tv_actor2).getBackground());
        // The click opens the play page with the whole drama, id 7, as a serializable extra.
        card.findViewById(R.id.movie_container).performClick();
        assertEquals(7, ((DramaBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra(PlayDetailActvity.EXTRA_DRAMA)).getId());
        // Rebinding with an empty brief and an empty actor hides both views, so old text does not
        // linger on a recycled card.
        card.bindData(new CardItemData(0, bean("{'brief':'','actor':''}", DramaBean.class)));
        assertEquals("8 8", vis(card, R.id.tv_brief) + " " + vis(card, R.id.tv_actor2));
    }

    @Test
    public void flowAdCardShowsAdOfItsType() throws Exception {
        FlowAdvCardImpl card = new FlowAdvCardImpl(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.flowAdvStyle, "3").build());
        // style is private, so it is read by reflection to show the value 3 was taken from the
        // flowAdvStyle attribute.
        Field style = FlowAdvCardImpl.class.getDeclaredField("style");
        style.setAccessible(true);
        assertEquals(3, style.getInt(card));
        ViewGroup root = card.findViewById(R.id.ll_ad_root);
        // Data 2 adds no ad view. Data 0 and 1 each leave one child, and the later bind replaces
        // the earlier ad.
        bind(card, 2);
        assertEquals(0, root.getChildCount());
        bind(card, 0);
        assertEquals("flow ad", ((TextView) root.getChildAt(0)).getText());
        bind(card, 1);
        assertEquals("patch ad", ((TextView) root.getChildAt(0)).getText());
        // A card built on the application context rather than an activity adds no ad for 0.
        root = bind(new FlowAdvCardImpl(RuntimeEnvironment.getApplication()), 0).findViewById(R.id.ll_ad_root);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void followCardShowsWhereLeftAndOpensDrama() {
        FollowDramaCardImpl card = bind(new FollowDramaCardImpl(activity),
                bean("{'dramaId':9,'name':'F','type':2,'episode':12,'remark':''}", FollowRecord.class));
        // Type 2 shows the episode number, and an empty remark hides its view.
        assertEquals("F 您上次看到  第12集", text(card, R.id.tv_name) + " " + text(card, R.id.tv_info));
        assertEquals(View.GONE, vis(card, R.id.tv_remark));
        card.performClick();
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getIntExtra(PlayDetailActvity.EXTRA_DRAMA_ID, 0));
        // Other types show the progress as clock text, the same as TimeFormatter: 3723000 ms is
        // 1:02:03 and 65000 ms is 01:05.
        bind(card, bean("{'type':1,'progress':3723000}", FollowRecord.class));
        assertEquals("您上次看到  1:02:03", text(card, R.id.tv_info));
        bind(card, bean("{'type':1,'progress':65000}", FollowRecord.class));
        assertEquals("您上次看到  01:05", text(card, R.id.tv_info));
        // Subscribed only around the long press, which posts a FollowEvent of type 0.
        EventBus.getDefault().register(this);
        card.performLongClick();
        EventBus.getDefault().unregister(this);
        assertEquals("[follow:0]", events.toString());
    }

    @Test
    public void functionEnterCardOpensTabPage() {
        FunctionEnterItemCardImpl card = bind(new FunctionEnterItemCardImpl(activity), bean("{'name':'W','des':'D',"
                + "'tag':'internet','view':'androidx.fragment.app.ListFragment'}", HomeTabs.class));
        assertEquals("W D", text(card, R.id.tv_name) + " " + text(card, R.id.tv_des));
        // The tag internet resolves to the tab_internet mipmap.
        assertEquals(R.mipmap.tab_internet, icon(card, R.id.iv_icon));
        card.performClick();
        // The started intent is run as a real activity, which hosts the class named in view, here
        // ListFragment, in the content view.
        CommonFragmentActivity page = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ListFragment);
    }

    @Test
    public void inviteCardsShowRecordAndRollBounty() {
        InviteItemCardImpl item = bind(new InviteItemCardImpl(activity),
                bean("{'ip':'','createTime':0,'bounty':2.5}", RespInviteList.ListBean.class));
        // An empty ip gives the invite-code text, and a bounty of 2.5 shows as +2.5.
        assertEquals("绑定邀请码 +2.5金币", text(item, R.id.tv_name) + " " + text(item, R.id.tv_reward));
        // createTime 0 is the epoch, formatted in the local time zone.
        assertEquals(DateFormat.format("yyyy-MM-dd HH:mm", 0), text(item, R.id.tv_time));
        InviteTitleCardImpl title = bind(new InviteTitleCardImpl(activity), 12.5f);
        // The title starts at 0 and reaches 12.5 once 1000 ms of main-looper time have passed.
        assertEquals("0", text(title, R.id.tv_reward));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("12.5", text(title, R.id.tv_reward));
    }

    @Test
    public void listPlayerCardDispatchesTapsOnceAndGivesFloatSource() throws Exception {
        DramaBean drama = bean("{'name':'L','brief':'<b>a b</b>','videos':[{'path':'http://v/1.mp4'}]}", DramaBean.class);
        ListPlayerVideoCardImpl card = bind(new ListPlayerVideoCardImpl(activity), drama);
        // The brief's HTML tags and its blank are dropped, giving "ab".
        assertEquals("L ab", text(card, R.id.tv_name) + " " + text(card, R.id.tv_des));
        card.findViewById(R.id.iv_thumb).performClick();
        card.findViewById(R.id.layout_bottom).performClick();
        Thread.sleep(210);
        card.findViewById(R.id.layout_bottom).performClick();
        // The thumb and bottom taps send 1001 and 1002 with the drama; the bottom tap 210 ms later
        // adds nothing.
        assertEquals("[1001:" + drama + ", 1002:" + drama + "]", events.toString());
        assertSame(card.findViewById(R.id.iv_thumb), card.getFloatAnchorView());
        // The float URI is the first video's path; with no videos it is null.
        assertEquals("http://v/1.mp4", card.getFloatPlayUri().toString());
        bind(card, bean("{'brief':''}", DramaBean.class));
        assertNull(card.getFloatPlayUri());
    }

    @Test
    public void webCardsDispatchItemsAndDeleteRows() throws Exception {
        SQLiteDatabase db = new WebDatabase(activity).getWritableDatabase();
        // Two rows in each table, so the deletes below can be told apart by what remains.
        db.execSQL("INSERT INTO favorite (url) VALUES (?), (?)", new Object[]{"u1", "u2"});
        db.execSQL("INSERT INTO history (url) VALUES (?), (?)", new Object[]{"u1", "u2"});
        db.close();
        WebFavoriteCardImpl fav = bind(new WebFavoriteCardImpl(activity), bean("{'icon':'file://"
                + new File("src/main/res/mipmap/tab_internet.png").getAbsolutePath() + "'}", FavoriteInfo.class));
        // Waits up to about 5 s for the loaded icon to replace the tab_internet drawable.
        for (int i = 0; i < 500 && icon(fav, R.id.iv_icon) == R.mipmap.tab_internet; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FavoriteInfo favorite = bean("{'url':'u1'}", FavoriteInfo.class); // recycled for a favorite with no icon
        // Rebinding to a favourite without an icon puts tab_internet back, and a missing title
        // falls back to the URL.
        bind(fav, favorite);
        assertEquals("u1 u1", text(fav, R.id.tv_name) + " " + text(fav, R.id.tv_ext));
        assertEquals(R.mipmap.tab_internet, icon(fav, R.id.iv_icon));
        HistoryInfo history = bean("{'title':'T','url':'u2'}", HistoryInfo.class);
        WebHistoryCardImpl his = bind(new WebHistoryCardImpl(activity), history);
        assertEquals("T u2", text(his, R.id.tv_name) + " " + text(his, R.id.tv_ext));
        fav.performClick();
        // Close sends event 1 with no object and deletes that card's URL row: u1 from favourites,
        // u2 from history.
        fav.findViewById(R.id.iv_close).performClick();
        his.performClick();
        his.findViewById(R.id.iv_close).performClick();
        assertEquals("[0:" + favorite + ", 1:null, 0:" + history + ", 1:null]", events.toString());
        db = new WebDatabase(activity).getReadableDatabase();
        assertEquals("u2", DatabaseUtils.stringForQuery(db, "SELECT group_concat(url) FROM favorite", null));
        assertEquals("u1", DatabaseUtils.stringForQuery(db, "SELECT group_concat(url) FROM history", null));
        db.close();
        events.clear();
        // Hot-search and search-history cards send event 0 with their data on click.
        bind(new WebHotSearchCardImpl(activity), "k").performClick();
        SearchHistoryInfo search = bean("{'title':'s','subtitle':'t'}", SearchHistoryInfo.class);
        bind(new WebSearchHistoryCardImpl(activity), search).performClick();
        assertEquals("[0:k, 0:" + search + "]", events.toString());
    }

    @Test
    public void webGridCardShowsOpenCachedSites() {
        // With nothing cached under config.web.home in request_cache, the grid has no children.
        assertEquals(0, ((ViewGroup) new WebGridCardImpl(activity).findViewById(R.id.grid_layout)).getChildCount());
        activity.getSharedPreferences("request_cache", Context.MODE_PRIVATE).edit().putString("config.web.home",
                "[{'open':1,'name':'A','url':'a.com'},{'open':0,'name':'B'},{'open':1,'name':'C','icon':'x'}]"
                        .replace('\'', '"')).commit();
        // Built after the cache is written, since the grid is filled when the card is created.
        WebGridCardImpl card = new WebGridCardImpl(activity);
        List<String> clicked = new ArrayList<>();
        card.setOnItemClickListener(new WebGridCardImpl.OnWebsiteClickListener() {
            public void onWebsiteClick(WebsiteInfo info) {
                clicked.add(info.getName());
            }

            public void onFavoriteClick(FavoriteInfo info) {
            }
        });
        ViewGroup grid = card.findViewById(R.id.grid_layout);
        View a = grid.getChildAt(0);
        // Entry B has open 0 and is left out, so child 0 is A and child 1 is C.
        assertEquals("A a.com", text(a, R.id.tv_name) + " " + text(a, R.id.tv_ext));
        // A's icon has a colour filter set, while C's drawable is tab_internet.
        assertNotNull(((ImageView) a.findViewById(R.id.iv_icon)).getColorFilter());
        assertEquals(R.mipmap.tab_internet, icon(grid.getChildAt(1), R.id.iv_icon));
        a.performClick();
        // The second tap on A, right after the first, is not reported.
        a.performClick();
        grid.getChildAt(1).performClick();
        assertEquals(2, grid.getChildCount());
        assertEquals("[A, C]", clicked.toString());
    }
}
