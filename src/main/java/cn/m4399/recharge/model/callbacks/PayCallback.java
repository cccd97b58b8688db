package cn.m4399.recharge.model.callbacks;

/**
 * What the payment web page reports to its caller.
 */
public interface PayCallback {
    /**
     * The dialog's tests expect 4000 for the info page and 7001 with the error text for a failed
     * load.
     */
    void onFinished(int code, String message);

    void onDisplayUrl(String url);

    void onCancelled();
}
