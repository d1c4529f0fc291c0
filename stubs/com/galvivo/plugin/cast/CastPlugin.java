/*
 * Stand-in for the cast plugin (a cast device's SDK, not here): registers itself as the
 * ICastProvider like a plugin does, and logs and keeps what it is handed instead of casting.
 */
package com.galvivo.plugin.cast;

import android.content.Context;
import android.util.Log;

import com.galvivo.plugin.provider.ICastProvider;

import registry.ProviderRegistry;

public class CastPlugin implements ICastProvider {

    public String url;
    public String name;
    public int position;

    public static CastPlugin install() {
        CastPlugin plugin = new CastPlugin();
        ProviderRegistry.getInstance().register(ICastProvider.class, plugin);
        return plugin;
    }

    @Override
    public void startActivity(Context context, String url, String name, int position) {
        this.url = url;
        this.name = name;
        this.position = position;
        Log.i("CastPlugin", "cast " + url + " (" + name + ") at " + position + " ms");
    }
}
