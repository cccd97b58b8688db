// Stand-in for the com.cl.game SDK's bridge: each call logs what it was given.
package com.cl.game.sdk.core.impl.bridge;

import android.content.Context;
import android.util.Log;

import com.cl.game.sdk.bridge.AppInfo;

public class SdkBridge {
    private static final String TAG = "SdkBridge";

    public static void initialize(Context context, AppInfo info) {
        Log.i(TAG, "initialize " + info.appPkgId + " " + info.channelId + " " + info.lowerChannelId);
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId + " " + appKey);
    }

    public static void setEnabled(Context context, boolean on) {
        Log.i(TAG, "setEnabled " + on);
    }

    public static void sendEvent(Context context, String name, String level) {
        Log.i(TAG, "sendEvent " + name + " " + level);
    }
}
