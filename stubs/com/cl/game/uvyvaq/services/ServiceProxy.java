// Stand-in for the com.cl.game SDK's ServiceProxy: a plain Service that binds to nothing.
package com.cl.game.uvyvaq.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceProxy extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
