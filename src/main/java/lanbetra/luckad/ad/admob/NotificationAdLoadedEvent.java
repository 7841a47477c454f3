package lanbetra.luckad.ad.admob;

/**
 * Posted on the event bus when the notification ad cache has a new AdMob ad.
 */
public class NotificationAdLoadedEvent {
}
