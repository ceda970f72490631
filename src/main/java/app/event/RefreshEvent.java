/*
 * Event carrying login-state changes; the constructor sets only showImm, so message stays null
 * until assigned.
 */
package app.event;

/**
 * Login state changed (logout, or the token expired). With showImm set, message is shown to the
 * user at once.
 */
public class RefreshEvent {
    public boolean showImm;
    public String message;

    public RefreshEvent(boolean showImm) {
        this.showImm = showImm;
    }
}
