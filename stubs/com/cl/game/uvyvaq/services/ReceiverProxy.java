// Stand-in for the com.cl.game SDK's receiver proxy: a BroadcastReceiver that ignores what it gets.
package com.cl.game.uvyvaq.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
