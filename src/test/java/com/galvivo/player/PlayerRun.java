/*
 * Plays a real video file through the detail page without an emulator and prints one status line
 * per second until the player reports status 5 or -1. The file named by the video system property
 * is registered with ShadowMediaPlayer under its own duration, read from the MP4 header by
 * duration(), with a 500 ms preparation delay. A DramaBean naming the file is built with Gson and
 * passed in the start intent. Each line lists the texts of whichever of the preparing, loading,
 * error and play views are shown, with the progress text and the title.
 */
package com.galvivo.player;

import static com.juechufsh.android.xpg1.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvivo.module.player.PlayDetailActvity;
import com.galvivo.request.net.data.DramaBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README), not a test: mvn -B -q test -Dtest=PlayerRun -Dvideo=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRun {

    @Test
    public void run() throws Exception {
        File file = new File(System.getProperty("video", "")).getAbsoluteFile();
        String path = file.getPath();
        // The host's part: Robolectric's MediaPlayer plays only what it is told of.
        if (file.isFile()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration(file), 500));
        }
        Gson gson = new Gson();
        // gson.toJson quotes and escapes the name and the path, so names containing quotes or
        // backslashes still give valid JSON.
        DramaBean drama = gson.fromJson("{name:" + gson.toJson(file.getName()) + ",videos:[{path:" + gson.toJson(path) + "}]}", DramaBean.class);
        ActivityController<PlayDetailActvity> controller = Robolectric.buildActivity(PlayDetailActvity.class, new Intent(
                RuntimeEnvironment.getApplication(), PlayDetailActvity.class).putExtra(PlayDetailActvity.EXTRA_DRAMA, drama)).setup();
        Activity page = controller.get();
        CoreVideoPlayer player = page.findViewById(player_video);
        // There is no upper bound: the loop ends only when the status reaches 5 or -1.
        for (int second = 0; ; second++) {
            // Runs due looper work before the views are read, so each printed line reflects the
            // state at this second.
            ShadowLooper.idleMainLooper();
            List<CharSequence> shows = new ArrayList<>();
            for (int id : new int[]{page_preparing, player_loading, player_error, player_play}) {
                if (page.findViewById(id).isShown()) {
                    shows.add(((TextView) page.findViewById(id)).getText());
                }
            }
            int status = player.getCurrentStatus();
            System.out.printf("%3ds status %d | shows %s | position %s | title %s%n", second, status, shows,
                    ((TextView) page.findViewById(page_progress)).getText(), ((TextView) page.findViewById(player_title)).getText());
            if (status == 5 || status == -1) {
                break;
            }
            // Moves looper time one second per line; with the real sleep below, looper time and
            // wall time stay roughly in step.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(1000); // the adapter's progress timer ticks in real time
        }
        controller.pause().stop().destroy();
    }

    // The MP4 movie header's duration in ms, else 10 s.
    private static int duration(File file) throws Exception {
        // Maps the whole file and scans it byte by byte for the mvhd box type; the i + 36 bound
        // keeps the version 1 reads, which reach offset i + 35, inside the buffer.
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            MappedByteBuffer b = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            for (int i = 0; i + 36 < b.limit(); i++) {
                if (b.getInt(i) == 0x6d766864) { // "mvhd"
                    // The version byte follows the type. Version 1 holds 64-bit times, with the
                    // timescale at +24 and the duration at +28; version 0 has 32-bit fields, with
                    // the timescale at +16 and the duration at +20 read unsigned.
                    boolean v1 = b.get(i + 4) == 1;
                    long units = v1 ? b.getLong(i + 28) : b.getInt(i + 20) & 0xffffffffL;
                    // The duration is given in timescale units, converted to ms: 6000 units at a
                    // timescale of 600 give 6000 * 1000 / 600 = 10000 ms.
                    return (int) (units * 1000 / b.getInt(i + (v1 ? 24 : 16)));
                }
            }
        }
        return 10000;
    }
}
