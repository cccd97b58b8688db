package cn.m4399.common;

import android.app.Activity;

/**
 * A progress dialog that shows one message.
 */
public class ProgressDialog extends android.app.ProgressDialog {
    /**
     * Only sets the message; showing and dismissing stay with the caller.
     */
    public ProgressDialog(Activity activity, String message) {
        super(activity);
        setMessage(message);
    }
}
