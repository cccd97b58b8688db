/*
 * Shows a full-screen dialog whose WebView loads the payment page named by the "url" argument, and
 * reports the outcome through a PayCallback that must be set before loading starts. The inner
 * WebViewClient checks each page start. A URL containing "pay_info_display.php" reports code 4000,
 * one containing "ac=display" is passed to onDisplayUrl, and any other URL shows the progress
 * dialog until the page finishes. The shared finished flag is set by closeWebPage and then blocks
 * further navigation and the back-key confirmation. Card-type payments make the dialog
 * non-cancelable and keep the WebView hidden, so only the progress hint is seen.
 */
package cn.m4399.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.common.ProgressDialog;
import cn.m4399.common.dialog.DialogBuilder;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.callbacks.PayCallback;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public class FtnnPayWebDialog extends DialogFragment {
    private View rootView;
    private ProgressDialog progressDialog;

    private boolean isCardType;
    private PayCallback payCallback;
    private boolean finished = false;

    /**
     * Both values go into the fragment's argument Bundle rather than fields, so they survive
     * recreation; onCreate and initWebView read them back from there.
     */
    public static FtnnPayWebDialog newInstance(boolean cardType, String url) {
        Bundle args = new Bundle();

        args.putBoolean("card_type", cardType);
        args.putString("url", url);
        FtnnPayWebDialog web = new FtnnPayWebDialog();
        web.setArguments(args);
        return web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Bundle bundle = getArguments();
        isCardType = bundle.getBoolean("card_type");
        // For card payments, the default back and outside-touch handling cannot cancel the dialog.
        // Leaving then goes through the key listener's confirmation or through closeWebPage.
        if (isCardType) {
            setCancelable(false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Nulling the progress dialog after dismissing it makes the client's null checks skip any
        // later show or hide calls.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(FtnnRes.RLayout("m4399_rec_page_pay_web"), container, false);

        // createProgressDialog must run before initWebView, because loading starts there and
        // onPageStarted may try to show the progress dialog.
        createProgressDialog();
        initWebView();

        //监听回退事件
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface keyDialog, int keyCode, KeyEvent event) {
                // Only the release of a first, non-repeated back press while payment is unfinished
                // opens the confirmation, and returning true consumes it. Any other key returns
                // false, so the dialog handles it normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && event.getRepeatCount() == 0 && !finished) {
                    new DialogBuilder(getActivity())
                            .setTitle(FtnnRes.RStringStr("m4399_rec_pay_web_promot")).setCancelable(false)
                            .setMessage(FtnnRes.RStringStr("m4399_rec_pay_web_message"))
                            .setNegativeButton(FtnnRes.RStringStr("m4399_rec_pay_web_cancel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(FtnnRes.RStringStr("m4399_rec_pay_web_ok"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Confirming cancels the web dialog, which runs onCancel and drops the
                            // progress dialog, and then reports cancellation; payCallback must be
                            // non-null by now.
                            keyDialog.cancel();
                            payCallback.onCancelled();
                        }
                    }).create().show();
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    public void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    private void createProgressDialog() {
        String hint = FtnnRes.RStringStr("m4399_rec_on_opening_web");
        // Card payments show the recharging message; other payments show the opening-web hint.
        String reminder = isCardType ? FtnnRes.RStringStr("m4399_rec_on_recharging") : hint;
        progressDialog = new ProgressDialog(getActivity(), reminder);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebView webView = rootView.findViewById(FtnnRes.RId("pay_webview"));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new PayWebViewClient());
        // 加载数据前，将WebView设置为不可见
        webView.setVisibility(View.INVISIBLE);

        // The page loads while the view is still invisible; onPageFinished reveals it only for
        // non-card payments.
        webView.loadUrl(getArguments().getString("url"));
    }

    private boolean hasKeyword(String url, String keyword) {
        return StringUtils.hasKeyword(url, keyword);
    }

    private class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView wv, final String url, Bitmap bitmap) {
            FtnnLog.d("onPageStarted: " + url);

            // After the flow has ended, any further navigation, such as a redirect, is stopped
            // without calling the callback again.
            if (finished) {
                closeWebPage(wv);
                return;
            }

            // The checks run in order, so ".../pay_info_display.php?ac=display" takes the 4000
            // branch and never reaches onDisplayUrl.
            if (hasKeyword(url, "pay_info_display.php")) {
                payCallback.onFinished(4000,
                        PayResult.getResultMessage(4000));
                closeWebPage(wv);
            } else if (hasKeyword(url, "ac=display")) {
                payCallback.onDisplayUrl(url);
                closeWebPage(wv);
            } else {
                // The isShowing check keeps a chain of redirects from showing the progress dialog
                // again.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }

        @Override
        public void onPageFinished(WebView wv, final String url) {
            if (!isCardType) {
                wv.setVisibility(View.VISIBLE);
            }
            if (progressDialog != null) {
                // hide rather than dismiss keeps the progress dialog for reuse on the next page
                // start.
                progressDialog.hide();
            }
            wv.requestFocus();
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler handler,
                                       SslError error) {
            // The base handler cancels the load; the alert only tells the user which primary SSL
            // error code occurred.
            super.onReceivedSslError(webView, handler, error);
            AlertDialog.Builder sslError = new AlertDialog.Builder(webView.getContext())
                    .setTitle(FtnnRes.RStringStr("m4399_ope_ssl_error"))
                    .setMessage(FtnnRes.RStringStr("m4399_ope_ssl_error_code") + error.getPrimaryError())
                    .setNegativeButton(FtnnRes.RStringStr("m4399_ope_cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog dialog = sslError.create();
            dialog.show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            FtnnLog.v("onReceivedError：" + failingUrl);
            // Any load error ends the flow with code 7001 and the WebView's description, then
            // closes the page.
            payCallback.onFinished(7001, description);
            closeWebPage(view);
        }

        /**
         * Stops loading and dismisses the progress dialog without nulling it. It then sets
         * finished, so later page starts and back presses are ignored, and dismisses the fragment.
         */
        void closeWebPage(WebView view) {
            view.stopLoading();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            finished = true;
            dismiss();
        }
    }
}
