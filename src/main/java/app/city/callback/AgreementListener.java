/*
 * Callback with two hooks, for agreement-link clicks and privacy-link clicks.
 */
package app.city.callback;

public interface AgreementListener {
    void onAgreementClick();

    void onPrivacyClick();
}
