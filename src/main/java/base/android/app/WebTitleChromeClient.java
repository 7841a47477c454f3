/*
 * Copies each page title the WebView reports into AWebView's title_tv view, and does nothing if
 * the layout has no such view.
 */
package base.android.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import lanbetra.toolbox.full.R;

class WebTitleChromeClient extends WebChromeClient {

    final AWebView webView;

    WebTitleChromeClient(AWebView webview) {
        this.webView = webview;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        TextView t = (TextView) (webView.findViewById(R.id.title_tv));
        if (t != null)
            t.setText(title);
    }

}
