/*
 * Returns null, not an empty array, for every notification, so callers must treat null as having
 * no actions.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.app.Notification;

/**
 * Before API 19 a notification's actions cannot be read, so none are extracted.
 */
public class LegacyActionExtractor extends ActionExtractor {

    @Override
    public NotificationAction[] extract(Notification notification) {
        return null;
    }
}
