/*
 * Builds the texts shown on drama and invite cards: the episode count, a timestamp and a bounty
 * amount.
 */
package com.galvivo.request.utils;

import com.galvivo.request.net.data.DramaBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts the drama and invite cards show.
 */
public class FormatUtils {

    /**
     * The drama's episode count, "共N集"; empty with no videos.
     */
    public static String getDramaInfo(DramaBean drama) {
        int count = drama.getVideos() == null ? 0 : drama.getVideos().size();
        // For example, 12 videos give "共12集", while a null list or an empty one gives "".
        return count == 0 ? "" : "共" + count + "集";
    }

    /**
     * A time in ms as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long createTime) {
        // A new formatter is made on each call, using the default time zone and Locale.US digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(createTime));
    }

    /**
     * A bounty with at most two decimals.
     */
    public static String formatBounty(float bounty) {
        // Trailing zeros are dropped: 2.0f gives "2", 1.5f gives "1.5" and 3.456f gives "3.46".
        return new DecimalFormat("0.##").format(bounty);
    }
}
