package com.galvivo.module.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.request.net.data.DramaBean;

/**
 * The drama's page.
 */
public class PlayDetailActvity extends AppCompatActivity {

    public static final String EXTRA_DRAMA = "drama";
    public static final String EXTRA_DRAMA_ID = "drama_id";

    public static void start(Context context, DramaBean drama) {
        open(context, new Intent(context, PlayDetailActvity.class).putExtra(EXTRA_DRAMA, drama));
    }

    public static void startById(Context context, int dramaId) {
        open(context, new Intent(context, PlayDetailActvity.class).putExtra(EXTRA_DRAMA_ID, dramaId));
    }

    private static void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
