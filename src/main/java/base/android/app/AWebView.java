/*
 * Shows a web page in a titled activity. onCreate reads "title" and "url" from the launching
 * intent, turns on JavaScript and wide-viewport fitting, and loads the url. WebPageClient shows
 * and hides the loading dialog and may hand the url to an activity. WebTitleChromeClient copies
 * the page title into the title bar. WebDialogCancelListener stops loading when the dialog is
 * cancelled. These helpers read the package-private webView and loadingDialog fields directly, so
 * both fields are shared state.
 */
package base.android.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.R;

@SuppressLint("NewApi")
public class AWebView extends BaseTitlebarActivity {
    public static final String TAG = AWebView.class.getSimpleName();

    WebView webView;
    /**
     * Created in onPostCreate, after onCreate has already started loading; the helpers skip the
     * dialog while it is null.
     */
    MaterialDialog loadingDialog;

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webview);
        String title = getIntent().getStringExtra("title");
        this.setTitle(title);
        String url = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(R.id.webview_wv);

        WebSettings set = webView.getSettings();
        // If getSettings returns null, the page still loads, with default settings.
        if (set != null) {
            set.setJavaScriptEnabled(true);
            set.setLoadWithOverviewMode(true);
            set.setUseWideViewPort(true);
        }
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Both clients keep a reference to this activity, which they use for the dialog, for finishing
     * and for finding the title view.
     */
    private WebViewClient webViewClient = new WebPageClient(this);
    private WebChromeClient webChromeClient = new WebTitleChromeClient(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and released before the WebView is destroyed, so it does not
        // stay attached after the activity ends.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // navigate back inside the web history before leaving the screen
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built non-cancelable and then switched to cancelable, so the back key can cancel it, and
        // the listener then stops the page load.
        loadingDialog = new MaterialDialog.Builder(getActivity()).cancelable(false).progress(true, 0).build();
        loadingDialog.setContent(getString(R.string.loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new WebDialogCancelListener(this));
    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }
}
