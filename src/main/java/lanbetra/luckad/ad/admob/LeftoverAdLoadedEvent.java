package lanbetra.luckad.ad.admob;

/**
 * Posted on the event bus when the leftover ad cache has a new AdMob ad.
 */
public class LeftoverAdLoadedEvent {
}
