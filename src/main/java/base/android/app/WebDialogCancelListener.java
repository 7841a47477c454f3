/*
 * Cancelling AWebView's loading dialog stops the page load, if the activity's WebView still
 * exists.
 */
package base.android.app;

import android.content.DialogInterface;

class WebDialogCancelListener implements DialogInterface.OnCancelListener {

    final AWebView webView;

    WebDialogCancelListener(AWebView webview) {
        this.webView = webview;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (webView.webView != null) {
            webView.webView.stopLoading();
        }
    }
}
