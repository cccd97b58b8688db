/*
 * Tests FtnnPayWebDialog under Robolectric by calling the WebViewClient it installs directly, with
 * no page fetched, and checking what reaches a recording PayCallback. Each test first calls
 * show(), which builds a fresh activity and dialog and refreshes the shared fields. The helpers
 * then read the newest progress or alert dialog, and open() tells whether the fragment was
 * removed. The URL decides the outcome: one holding pay_info_display.php reports 4000, one holding
 * ac=display reports itself, a load error reports 7001, and an SSL error only shows an alert.
 */
package cn.m4399.recharge.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.braratro.PopSlime.R;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.callbacks.PayCallback;
import cn.m4399.recharge.utils.common.FtnnRes;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FtnnPayWebDialogTest {
    private static final String URL = "https://pay.example/recharge";
    /**
     * Each PayCallback call appends one line, so tests assert the exact order and count. show()
     * does not reset it, so a test that reports after a second show() clears it first.
     */
    private final List<String> told = new ArrayList<>();
    private FragmentActivity activity;
    private FtnnPayWebDialog dialog;
    private WebView web;
    private WebViewClient client;

    /**
     * Each call replaces activity, dialog, web and client, so a second call in one test starts
     * from a new dialog. FtnnRes.init runs before the dialog is created because FtnnRes needs a
     * context before any lookup.
     */
    private void show(boolean card) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FtnnRes.init(activity);
        dialog = FtnnPayWebDialog.newInstance(card, URL);
        dialog.setPayCallback(new PayCallback() {
            public void onFinished(int code, String message) {
                told.add(code + " " + message);
            }

            public void onDisplayUrl(String url) {
                told.add("display " + url);
            }

            public void onCancelled() {
                told.add("cancelled");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "pay");
        // show() only commits a fragment transaction. Running it now lets getView() below return
        // the laid-out view instead of null.
        activity.getSupportFragmentManager().executePendingTransactions();
        web = dialog.getView().findViewById(R.id.pay_webview);
        client = shadowOf(web).getWebViewClient();
    }

    /**
     * Casts the newest dialog. If an alert was shown after the progress dialog, the cast fails.
     */
    private String progressText() {
        return shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /**
     * Drains queued main-looper work and pending transactions first, so a dismiss the dialog
     * posted has taken effect. False means the fragment is gone.
     */
    private boolean open() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog.isAdded();
    }

    /**
     * Sends a back key-up, expects a confirmation titled Leave payment, presses the given button
     * and drains the looper, so the button's effect is done before the caller checks.
     */
    private void back(int button) {
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave payment", shadowOf(confirm).getTitle());
        confirm.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void infoPageReportsItsResultAndCloses() {
        show(false);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // Before any page finishes, the web view is not visible.
        assertEquals(View.INVISIBLE, web.getVisibility());
        client.onPageStarted(web, URL, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Opening the payment page…", progressText());

        // An info URL ends the flow: exactly one report with 4000 and PayResult's text for it, the
        // progress dialog hidden, and the fragment removed.
        client.onPageStarted(web, "https://pay.example/pay_info_display.php?id=1", null);
        assertEquals(List.of("4000 " + PayResult.getResultMessage(4000)), told);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(open());
    }

    @Test
    public void displayUrlAndLoadErrorEachReportAndClose() {
        show(false);
        client.onPageStarted(web, "https://pay.example/?ac=display&id=1", null);
        // The full URL, query included, is passed on unchanged.
        assertEquals(List.of("display https://pay.example/?ac=display&id=1"), told);
        assertFalse(open());

        told.clear();
        show(false);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "no network", URL);
        // The reported code is 7001 for a connect error (WebViewClient's ERROR_CONNECT), and the
        // message is the error's description.
        assertEquals(List.of("7001 no network"), told);
        assertFalse(open());
    }

    @Test
    public void sslErrorShowsItsCode() {
        show(false);
        // SSL_UNTRUSTED is 3, so the alert reads "SSL error code: 3". Nothing reaches the
        // callback, and whether the handler proceeds or cancels is not checked.
        client.onReceivedSslError(web, new SslErrorHandler(), new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Secure connection failed", shadowOf(alert).getTitle());
        assertEquals("SSL error code: " + SslError.SSL_UNTRUSTED, shadowOf(alert).getMessage());
        assertTrue(told.isEmpty());
    }

    @Test
    public void finishedPageShowsTheWebViewButACardPaymentStaysHidden() {
        show(false);
        client.onPageFinished(web, URL);
        assertEquals(View.VISIBLE, web.getVisibility());
        // In a normal payment, a finished page makes the web view visible and the dialog stays
        // cancelable.
        assertTrue(shadowOf(dialog.getDialog()).isCancelable());

        // A card payment uses its own progress text. After the page finishes, the web view stays
        // hidden, the progress dialog closes and the dialog cannot be cancelled.
        show(true);
        client.onPageStarted(web, URL, null);
        assertEquals("Recharging…", progressText());
        client.onPageFinished(web, URL);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
    }

    @Test
    public void backAsksAndOnlyOkCancels() {
        show(false);
        // The negative button leaves the page open and reports nothing.
        back(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(told.isEmpty());
        assertTrue(open());

        // Only the positive button reports, with exactly one cancelled, and closes the page.
        back(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("cancelled"), told);
        assertFalse(open());
    }
}
