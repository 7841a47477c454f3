/*
 * Robolectric tests for AWebView, the screen that loads the page of its "url" extra and shows its
 * "title" extra in the title bar. They drive the shadow WebView's clients by hand to check the
 * loading dialog, the title taken from the page, and that a market: link leaves the screen.
 */
package base.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.topcleaner.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AWebViewTest {

    private AWebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AWebView.class);
        intent.putExtra("title", "Privacy");
        intent.putExtra("url", url);
        // Runs the activity through create, start and resume with the two extras the screen reads.
        return Robolectric.buildActivity(AWebView.class, intent).setup().get();
    }

    @Test
    public void loadsThePageWithTheLoadingDialogShowingUntilItFinishes() {
        AWebView screen = open("https://topcleaner.example/privacy.html");
        WebView web = (WebView) screen.findViewById(R.id.webview_wv);
        // The shadow records the last URL passed to loadUrl.
        assertEquals("https://topcleaner.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Privacy", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://topcleaner.example/privacy.html", null);
        // The dialog must show from page start until page finish.
        assertTrue(screen.loadingDialog.isShowing());
        client.onPageFinished(web, "https://topcleaner.example/privacy.html");
        assertFalse(screen.loadingDialog.isShowing());

        // The page's own title replaces the one from the extra.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Privacy policy");
        assertEquals("Privacy policy", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void hidesTheDialogOnErrorAndHandsAppLinksToTheSystem() {
        AWebView screen = open("https://topcleaner.example/");
        WebView web = (WebView) screen.findViewById(R.id.webview_wv);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://topcleaner.example/", null);
        // A load error must close the dialog too, without any onPageFinished call.
        client.onReceivedError(web, -2, "offline", "https://topcleaner.example/");
        assertFalse(screen.loadingDialog.isShowing());

        // A market: address is handed to the system as ACTION_VIEW and the screen closes.
        client.onPageStarted(web, "market://details?id=com.example", null);
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example", market.getDataString());
        assertTrue(screen.isFinishing());
    }
}
