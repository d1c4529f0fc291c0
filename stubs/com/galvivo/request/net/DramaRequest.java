/*
 * Stand-in for the app's content server (not here): answers a drama by its id from dramas.json in
 * the app's files directory, a JSON array of drama objects with the fields DramaBean has.
 */
package com.galvivo.request.net;

import android.content.Context;
import android.util.Log;

import com.galvivo.request.net.data.DramaBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DramaRequest {

    /**
     * @return the drama with that id, or null when the server does not know it
     */
    public static DramaBean getDrama(Context context, int id) {
        File file = new File(context.getFilesDir(), "dramas.json");
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (DramaBean drama : new Gson().fromJson(in, DramaBean[].class)) {
                if (drama.getId() == id) {
                    return drama;
                }
            }
        } catch (Exception e) {
            Log.w("DramaRequest", "cannot read " + file, e);
        }
        return null;
    }
}
