/*
 * Checks what mypay sends to Unity after one purchase, for an unpaid and a paid order, by reading
 * the newest message logged under a tag. SingleOperateCenter is one instance for the whole run,
 * and its paid flag outlives a test, so the paid test resets it in finally.
 */
package com.braratro.PopSlime.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.m4399.operate.SingleOperateCenter;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The unpaid case runs first, as the session's first order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class mypayTest {
    /**
     * Throws if nothing was logged under the tag, since get(-1) fails on an empty list.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    private static void pay(String purchase) {
        ActivityController<mypay> controller = Robolectric.buildActivity(mypay.class).setup();
        mypay activity = controller.get();
        activity.InitPay(activity);
        try {
            activity.Pay(activity, purchase, "");
        } finally {
            // The activity is destroyed even when Pay throws, as it does for a purchase with no
            // id.
            controller.destroy();
        }
    }

    @Test
    public void payNotPaidReportsFailureToUnity() {
        pay("Gems|6|g1");
        // Unpaid gives status 2, followed by Pay and the purchase's third field, g1.
        assertEquals("ApplicationManager.onPayResult(2|Pay|g1)", lastLog("Unity"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> pay("Gems|6"));
    }

    @Test
    public void payPaidDeliversAndReportsToUnity() {
        SingleOperateCenter.getInstance().setPaidForTest(true);
        try {
            pay("Gems|6|g1");
        } finally {
            SingleOperateCenter.getInstance().setPaidForTest(false);
        }
        assertEquals("ApplicationManager.onPayResult(1|Pay|g1)", lastLog("Unity"));
        // From "Gems|6|g1", the amount je=6 comes from the second field and goods=Gems from the
        // first.
        assertEquals("单机充值发放物品, [je=6, goods=Gems]", lastLog("支付完成"));
    }
}
