/*
 * Static shortcuts onto SdkBridge. c initializes it with an AppInfo built from a Cfg. The ism
 * overloads call init with or without an app id and key. oInst toggles enabling, and nAC sends an
 * event carrying an account name and a level.
 */
package com.cl.game.sdkbridge;

import android.content.Context;

import com.cl.game.sdk.core.impl.bridge.SdkBridge;

public class M {

    public static void c(Context context, Cfg o) {
        SdkBridge.initialize(context, Cfg.build(o));
    }

    public static void ism(Context context) {
        SdkBridge.init(context);
    }

    public static void ism(Context context,String appId,String appKey)
    {
        SdkBridge.init(context,appId,appKey);
    }

    public static void oInst(Context context, boolean mIsOn) {
        SdkBridge.setEnabled(context, mIsOn);
    }

    public static void nAC(Context context,String accountName,String level)
    {
        SdkBridge.sendEvent(context,accountName,level);
    }

}
