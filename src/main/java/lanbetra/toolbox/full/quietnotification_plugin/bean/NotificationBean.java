/*
 * Plain mutable holder for one captured notification, filled field by field through setters. The
 * quiet list reads it for display, its click handler sends the stored intent, and the removal uses
 * the key.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bean;

import android.app.PendingIntent;

/**
 * A captured notification: what the list shows and the intent its tap sends.
 */
public class NotificationBean {

    private int id;
    /**
     * Passed to removeByKey when MainActivity removes this item.
     */
    private String key;
    /**
     * Package of the posting app. The list row derives both its app label and its icon from it.
     */
    private String pkg;
    private String ticker;
    private String title;
    private String content;
    private String tag;
    private long postTime;
    /**
     * May be null, in which case MainActivity removes the item without opening anything. Sending
     * it starts whatever the posting app set up, under that app's identity.
     */
    private PendingIntent contentIntent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }
}
