package app.event;

/**
 * A download/install was reported; lists reload from page 1.
 */
public class DownloadFinishEvent {
}
