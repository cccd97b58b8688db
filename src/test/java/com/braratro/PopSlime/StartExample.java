/*
 * Runs the whole start path once in a single test that asserts nothing, so it fails only if a step
 * throws. Every value comes from a system property with a default, so the test also runs with none
 * set. The payment page is shown in a second activity, with a PayCallback that only logs each
 * report.
 */
package com.braratro.PopSlime;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import cn.m4399.recharge.model.callbacks.PayCallback;
import cn.m4399.recharge.ui.widget.FtnnPayWebDialog;
import cn.m4399.recharge.utils.common.FtnnRes;
import com.braratro.PopSlime.m4399.mypay;
import com.cl.game.sdkbridge.Cfg;
import com.cl.game.sdkbridge.M;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Does Unity's part for one start: opens mypay, pays each -Dpay purchase ("name|amount|id", comma
 * separated), calls the M bridge and shows the payment page for -Durl as its caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * The fallback is used only when the property is unset, so -Dname= with nothing after it gives
     * an empty string.
     */
    private static String arg(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    @Test
    public void start() {
        ActivityController<mypay> controller = Robolectric.buildActivity(mypay.class).setup();
        mypay activity = controller.get();
        activity.InitPay(activity);
        // The default gives one purchase, and "A|1|a,B|2|b" pays twice in order. An empty -Dpay=
        // gives one empty purchase, and a purchase without a third field throws, as mypayTest
        // shows.
        for (String purchase : arg("pay", "Gems|6|g1").split(",")) {
            activity.Pay(activity, purchase, "");
        }

        Cfg cfg = new Cfg();
        cfg.mAppPkgID = arg("appPkgId", "popslime");
        cfg.mChannelID = arg("channelId", "4399");
        // With no property set, the lower channel id stays null.
        cfg.mLowerCID = arg("lowerChannelId", null);
        M.c(activity, cfg);
        M.ism(activity);
        M.ism(activity, arg("appId", "app"), arg("appKey", "key"));
        // parseBoolean gives true only for "true" in any letter case. Any other text turns it off.
        M.oInst(activity, Boolean.parseBoolean(arg("on", "true")));
        M.nAC(activity, arg("account", "player"), arg("level", "1"));

        // A second activity hosts the page and provides the support FragmentManager that show()
        // needs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FtnnRes.init(host);
        FtnnPayWebDialog page = FtnnPayWebDialog.newInstance(false, arg("url", "https://pay.example/recharge"));
        page.setPayCallback(new PayCallback() {
            public void onFinished(int code, String message) {
                Log.i("PayCallback", "onFinished " + code + " " + message);
            }

            public void onDisplayUrl(String url) {
                Log.i("PayCallback", "onDisplayUrl " + url);
            }

            public void onCancelled() {
                Log.i("PayCallback", "onCancelled");
            }
        });
        page.show(host.getSupportFragmentManager(), "pay");
        // Runs the show transaction now, so the page is really added before the test ends.
        host.getSupportFragmentManager().executePendingTransactions();
        // Only mypay's controller is destroyed. The host activity is left as it is.
        controller.destroy();
    }
}
