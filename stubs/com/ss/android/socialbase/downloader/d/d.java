/*
 * Stand-in for the outside downloader's app-status tracker (not the real SDK). The host tells it
 * when the app goes to the background or comes back with setBackground; it tells its listeners.
 */
package com.ss.android.socialbase.downloader.d;

import java.util.ArrayList;
import java.util.List;

public class d {

    private static final d INSTANCE = new d();

    private final List<d_2> listeners = new ArrayList<>();
    private boolean background;

    public static d d() {
        return INSTANCE;
    }

    public void d(d_2 listener) {
        listeners.add(listener);
    }

    public boolean b() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
        for (d_2 listener : listeners) {
            if (background) {
                listener.b();
            } else {
                listener.hc();
            }
        }
    }

    public interface d_2 {
        void b();

        void hc();
    }
}
