package lanbetra.luckad.ad.admob;

/**
 * Posted on the event bus when the result ad cache has a new AdMob ad.
 */
public class ResultAdLoadedEvent {
}
