package com.secrethq.utils;

import android.app.Activity;

/**
 * Stand-in for the engine's services bridge (ads, game services), which is not rebuilt here: it
 * only keeps the activity that it is given.
 */
public class PTServicesBridge {

    private static Activity activity;

    public static void initBridge(Activity activity) {
        PTServicesBridge.activity = activity;
    }
}
