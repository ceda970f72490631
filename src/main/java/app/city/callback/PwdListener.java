package app.city.callback;

/**
 * Marks the owner of a MyPwdView; the view casts it back to PwdActivity.
 */
public interface PwdListener {
}
