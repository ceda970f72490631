package app.event;

/**
 * The ad on/off setting changed.
 */
public class AdStatusChangedEvent {
}
