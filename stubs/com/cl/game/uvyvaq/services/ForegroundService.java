// Stand-in for the com.cl.game SDK's ForegroundService: a plain Service that binds to nothing.
package com.cl.game.uvyvaq.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
