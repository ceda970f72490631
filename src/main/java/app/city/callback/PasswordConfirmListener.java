package app.city.callback;

/**
 * Marks the owner of a WithdrawTypeDialog; the dialog casts it back to WithdrawalActivity.
 */
public interface PasswordConfirmListener {
}
