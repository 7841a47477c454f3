/*
 * Callbacks for notifications added to or removed from NotificationManager; its bulk removals pass
 * null to onRemoved.
 */
package lanbetra.toolbox.full.quietnotification_plugin.manager;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;

public interface NotificationListener {
    void onAdded(NotificationBean notificationBean);

    void onRemoved(NotificationBean notificationBean);
}
