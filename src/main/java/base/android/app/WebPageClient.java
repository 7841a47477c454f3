/*
 * Ties AWebView page events to its loading dialog: the dialog shows when a page starts and is
 * dismissed when the page finishes or fails. Each callback wraps its work in try/catch and only
 * prints the stack trace, so errors never reach the WebView.
 */
package base.android.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.util.app.link.ActivityLauncher;

class WebPageClient extends WebViewClient {
    final AWebView webView;

    WebPageClient(AWebView view) {
        webView = view;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            if (webView.loadingDialog != null) {
                webView.loadingDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            if (webView.loadingDialog != null) {
                webView.loadingDialog.show();
            }
            // A url that ActivityLauncher accepts is opened as an activity instead, and the web
            // screen finishes.
            if (ActivityLauncher.isLaunchable(url)) {
                ActivityLauncher.launch(webView.getActivityContext(), url);
                webView.finish();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        try {
            // An error dismisses the dialog just as a finished page does.
            if (webView.loadingDialog != null) {
                webView.loadingDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
