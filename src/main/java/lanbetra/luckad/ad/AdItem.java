/*
 * Plain data holder for one house ad, built by fromJson from a JSON object tagged with its source
 * key. Fields are package-private, so the luck-ad classes set gpLink and impressed directly, while
 * code in other packages reads only through the getters. A missing key becomes an empty string,
 * except for the keys given their own defaults.
 */
package lanbetra.luckad.ad;

import org.json.JSONObject;

/**
 * One house ad of the luck-ad lists: its texts, where a click goes and the addresses its
 * impression and click are recorded at.
 */
public class AdItem {

    String title;
    String description;
    String iconUrl;
    String url;
    String trackUrl;
    String impressionUrl;
    String clickRecordUrl;
    String adPackage;
    String price;
    String adType;
    String status;
    String source;
    /**
     * handleClick sets this when it posts the impression, so each parsed AdItem object posts at
     * most one impression.
     */
    boolean impressed;
    /**
     * The store link found by following url's redirects. It stays null until resolved, or when no
     * link is found, and handleClick then picks the listener that resolves it on click.
     */
    String gpLink;

    static AdItem fromJson(JSONObject json, String source) {
        AdItem ad = new AdItem();
        ad.source = source;
        // optString returns "" for a missing key, so title, description and the other plain fields
        // are never null after parsing.
        ad.title = json.optString("title");
        ad.description = json.optString("description");
        ad.iconUrl = json.optString("icon");
        ad.url = json.optString("url");
        // trackUrl falls back to url only when its key is absent; for example, {"url":"u"} gives a
        // trackUrl of "u".
        ad.trackUrl = json.optString("trackUrl", ad.url);
        ad.impressionUrl = json.optString("impressionUrl");
        ad.clickRecordUrl = json.optString("clickRecordUrl");
        ad.adPackage = json.optString("package");
        // price stays a string, "0" when absent. adType defaults to "cpi" and status to "succeed",
        // and all three are handed as-is to the click listeners.
        ad.price = json.optString("price", "0");
        ad.adType = json.optString("adType", "cpi");
        ad.status = json.optString("status", "succeed");
        return ad;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public boolean isImpressed() {
        return impressed;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getClickRecordUrl() {
        return clickRecordUrl;
    }

    public String getAdPackage() {
        return adPackage;
    }

    public String getPrice() {
        return price;
    }

    public String getAdType() {
        return adType;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getUrl() {
        return url;
    }
}
