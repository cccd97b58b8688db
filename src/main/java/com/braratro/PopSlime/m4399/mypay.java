/*
 * Unity activity that bridges to the 4399 single-player recharge SDK. InitPay must run before Pay,
 * because it creates the operate center and the purchase list used by the recharge listener. Pay
 * parses a "|"-separated string and starts a recharge. The listener reports each delivery to
 * Unity's ApplicationManager.onPayResult as "status|action|id". cpName and acName are static and
 * shared between Pay and the listener, so the most recent Pay call decides which id is reported.
 */
package com.braratro.PopSlime.m4399;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

public class mypay extends UnityPlayerActivity {
	private static String unityObj = "ApplicationManager";
	private static String unityCall = "onPayResult";
	private static String cpName="";
	private static String acName="";
    private ArrayList<String> mSKUList;
    SharedPreferences mSp;
	SingleOperateCenter mOpeCenter;
    /**
     * 屏幕方向
     */
    public static final Integer[] mOrientations = {ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT};
    /**
     * 屏幕方向描述
     */
    public static final String[] ORIENTATION = new String[]{"横屏", "竖屏", "横屏180度", "竖屏180度"};
	//初始值
    public void InitPay(Activity activity)
    {
        mSp = getSharedPreferences("sdk_sp", Context.MODE_PRIVATE);
        initSDK();
        initSKUList();
    }

    /**
     * 初始化购买记录列表
     */
    public void initSKUList() {
        mSKUList = new ArrayList<String>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requires InitPay to have run first, since mOpeCenter is only assigned in initSDK.
        mOpeCenter.destroy();//释放资源
        mOpeCenter = null;
    }
    public  void Pay(Activity main,String s,String d)
    {
        // Expects at least three fields, "name|amount|id". For example, "Gems|6|gem01" gives pname
        // "Gems", amount "6" and cpName "gem01". Fewer fields throw
        // ArrayIndexOutOfBoundsException.
        String[] splt=s.split("\\|");
        String pname=splt[0];
        String amount = splt[1];
        String cpid = splt[2];
        cpName=splt[2];
        acName="Pay";


        Log.i("MzGameSDK", "==>Pay: "+pname+" cost:"+amount+" cpid:"+cpid);
        // The recharge runs against this activity, not the activity passed in.
        mOpeCenter.recharge(this, amount ,pname);


    }
    //初始化
    public void initSDK() {
        mOpeCenter = SingleOperateCenter.getInstance();//实例化 SDK

        Log.d("4399SDK", "开始实例化");
        new OperateCenterConfig.Builder(this)// 配置信息
                .setDebugEnabled(false)// 上线/测试环境
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                .setSupportExcess(true)
                .setGameKey("YOUR_GAME_KEY")
                .setGameName("乐消泡泡")
                .build();

        Log.d("4399SDK", "创建监听回调");
        SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
            @Override
            public void onRechargeFinished(boolean isSuccess, String errMsg) {
            }

            @Override
            public boolean notifyDeliverGoods(boolean isValOrder, RechargeOrder order) {
                // A valid order sends "1|Pay|gem01" to Unity and returns true to consume the
                // order. An invalid one sends "2|Pay|gem01" and returns false.
                if(isValOrder){
                    Log.d("支付完成", "物品id:" + cpName);
                    //单机支付成功，给用户发放物品
                    Log.d("支付完成", "单机充值发放物品, [" + order + "]");

	              //充值成功
                    mSKUList.add("您花费 " + order.getJe() + "元，" + " 购买了 " + order.getGoods());
                    acName="Pay";
                    UnityPlayer.UnitySendMessage(unityObj, unityCall, "1"+"|"+acName+"|"+cpName);

                    return true;// 返回是否成功消耗订单
                }else{
	                //充值失败
                    UnityPlayer.UnitySendMessage(unityObj, unityCall, "2"+"|"+acName+"|"+cpName);

                    return false;// 返回是否成功消耗订单
                }
            }
        };

        Log.d("4399SDK", "实例化监听");
        //初始化
        mOpeCenter.init(this,  singleRechargeListener);
        Log.d("4399SDK", "实例化结束");
    }

}
