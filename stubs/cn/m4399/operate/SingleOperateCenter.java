// Stand-in for the 4399 operate center (a billing service): every recharge answers unpaid,
// unless a test's own call to setPaidForTest says otherwise.
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
    private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();
    private SingleRechargeListener listener;
    private boolean paid;

    public interface SingleRechargeListener {
        void onRechargeFinished(boolean isSuccess, String errMsg);

        boolean notifyDeliverGoods(boolean isValOrder, RechargeOrder order);
    }

    public static SingleOperateCenter getInstance() {
        return INSTANCE;
    }

    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void init(Activity activity, SingleRechargeListener listener) {
        this.listener = listener;
    }

    public void recharge(Activity activity, String amount, String goods) {
        RechargeOrder order = new RechargeOrder(amount, goods);
        Log.i("OperateCenter", "recharge " + order + (paid ? ": paid" : ": not paid"));
        boolean consumed = listener.notifyDeliverGoods(paid, order);
        listener.onRechargeFinished(paid && consumed, paid ? null : "order not paid");
    }

    public void destroy() {
        listener = null;
    }
}
