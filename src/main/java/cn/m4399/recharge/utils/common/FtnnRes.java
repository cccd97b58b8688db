package cn.m4399.recharge.utils.common;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package; init must run before the first lookup.
 */
public class FtnnRes {
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context, so no Activity is held after init.
        context = ctx.getApplicationContext();
    }

    private static int id(String name, String type) {
        // Before init, context is null and this throws NullPointerException. An unknown name gives
        // 0, and RStringStr then throws Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int RLayout(String name) {
        return id(name, "layout");
    }

    public static int RId(String name) {
        return id(name, "id");
    }

    public static String RStringStr(String name) {
        return context.getString(id(name, "string"));
    }
}
