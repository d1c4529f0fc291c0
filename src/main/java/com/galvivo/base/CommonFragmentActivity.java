/*
 * A generic host that puts one Fragment, named by class in the "fragment" extra, into the content
 * area without a layout of its own.
 */
package com.galvivo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import router.UrlRouter;

/**
 * Shows one Fragment of the class it is started with.
 */
public class CommonFragmentActivity extends AppCompatActivity {

    public static void start(Context context, Class fragmentClass) {
        UrlRouter.open(context, new Intent(context, CommonFragmentActivity.class).putExtra("fragment", fragmentClass.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the FragmentManager restores the fragment itself, so adding it again
        // would show two.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra("fragment");
            // The FragmentFactory builds the fragment from its class name, so that class needs a
            // public no-argument constructor.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name))
                    .commit();
        }
    }
}
