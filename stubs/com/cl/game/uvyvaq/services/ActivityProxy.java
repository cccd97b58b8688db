// Stand-in for the com.cl.game SDK's activity proxy: a plain Activity.
package com.cl.game.uvyvaq.services;

import android.app.Activity;

public class ActivityProxy extends Activity {
}
