package events;

/**
 * Posted on the event bus once the ad manager exists, so the banner and the rewarded video load.
 */
public class AdsInitializedEvent {
}
