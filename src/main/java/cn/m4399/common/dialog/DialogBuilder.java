/*
 * An AlertDialog builder whose constructor takes an Activity and passes it through unchanged.
 */
package cn.m4399.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Activity activity) {
        super(activity);
    }
}
