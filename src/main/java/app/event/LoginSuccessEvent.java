package app.event;

/**
 * Login succeeded; lists reload.
 */
public class LoginSuccessEvent {
}
