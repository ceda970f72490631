package app.event;

/**
 * The user info (nickname, avatar or phone) changed; redraw it.
 */
public class UserInfoChangedEvent {
}
