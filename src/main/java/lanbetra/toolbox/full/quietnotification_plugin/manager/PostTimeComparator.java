/*
 * Orders notifications by post time in reverse: each time is turned into decimal text and compared
 * with the default-locale Collator, with the arguments passed second first.
 */
package lanbetra.toolbox.full.quietnotification_plugin.manager;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;

import java.text.Collator;
import java.util.Comparator;

class PostTimeComparator implements Comparator {
    final NotificationManager owner;

    PostTimeComparator(NotificationManager notificationManager) {
        owner = notificationManager;
    }

    public int comparePostTime(NotificationBean first, NotificationBean second) {
        // Passing second before first inverts the collator's result.
        return Collator.getInstance().compare("" + second.getPostTime(), "" + first.getPostTime());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePostTime((NotificationBean) lhs, (NotificationBean) rhs);
    }
}
