/*
 * Static HTTP helpers of the luck-ad layer. Every address passes through serverUrl, so a
 * "luckad.server" system property redirects all requests meant for the ad host. GETs and form
 * POSTs use HttpURLConnection with 15-second timeouts, and they report failures through
 * LuckAdManager.logException instead of throwing. resolveStoreLink instead uses Apache's
 * DefaultHttpClient with a MarketRedirectHandler to capture the store link that an ad address
 * redirects to.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The luck-ad layer's HTTP calls: downloads, impression and click posts, and the store-link
 * resolution. Addresses on the ad host go to LuckAdManager.serverUrl.
 */
class AdRequestHelper {

    private static final String AD_HOST = "https://cdn.example/";

    private AdRequestHelper() {
    }

    /**
     * The address on the ad host, or on the server the "luckad.server" setting names.
     */
    static String serverUrl(String url) {
        String server = System.getProperty("luckad.server");
        return server != null && url != null && url.startsWith(AD_HOST) ? server + url.substring(AD_HOST.length()) : url;
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        // Both values are in milliseconds, so an unreachable host fails after 15 seconds instead
        // of blocking the calling thread indefinitely.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read blocks until at least one byte or the end of the stream, so the loop stops only
            // at -1 and copies the whole body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            // The finally block closes the stream and disconnects even when reading fails partway
            // through.
            in.close();
            connection.disconnect();
        }
    }

    /**
     * The body of a GET, or null when it fails.
     */
    static String fetchUrlContent(String url) {
        try {
            // Every failure is logged and gives null, including a malformed address and an error
            // status, because getInputStream throws for codes of 400 and above.
            return read(open(url));
        } catch (Exception e) {
            LuckAdManager.logException(e);
            return null;
        }
    }

    static void postUrl(String url) {
        // A POST with an empty form body to url; like every post, any failure is only logged.
        post(url, "");
    }

    /**
     * Posts an ad's click record (a form query) to the ad host.
     */
    static void postRecord(String query) {
        // query must already be form-encoded; it is written out unchanged as UTF-8 bytes.
        post(AD_HOST + "ad/luckad/record", query);
    }

    private static void post(String url, String body) {
        try {
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            // setDoOutput has to come before getOutputStream, or writing the body fails.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Waits for the server's reply so the request completes; the status code is read but
            // not used.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            LuckAdManager.logException(e);
        }
    }

    static String getAndroidId(Context context) {
        // Looked up again from Settings.Secure on each call, with no caching.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Up to count ready-to-show ads from the ad host, as JSON.
     */
    static String fetchAdSource(Context context, int count) {
        // count goes into the num query parameter, so 5 requests "adsource.html?num=5"; a failed
        // download gives null.
        return fetchUrlContent(AD_HOST + "ad/luckad/adsource.html?num=" + count);
    }

    /**
     * Follows url's redirects up to its store link, which is returned; null when there is none.
     */
    static String resolveStoreLink(String url) {
        // A fresh client for each call, whose connections are shut down in finally whatever the
        // outcome.
        DefaultHttpClient client = new DefaultHttpClient();
        MarketRedirectHandler redirects = new MarketRedirectHandler();
        client.setRedirectHandler(redirects);
        // The handler reads each redirect's location once more itself.
        client.getParams().setBooleanParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
        try {
            // The response body itself is ignored, and only what the redirect handler recorded
            // matters. A failure partway still returns any link captured before it.
            client.execute(new HttpGet(serverUrl(url)));
        } catch (Exception e) {
            LuckAdManager.logException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
        // Null when the handler saw no store link, for example when the request failed before the
        // first redirect.
        return redirects.getGplayUrl() == null ? null : redirects.getGplayUrl().toString();
    }
}
