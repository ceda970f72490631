// Stand-in for the one-click phone-number auth SDK (com.mobile.auth, not served by the registry): the result callback the app registers.
package com.mobile.auth.gatewayauth;

/**
 * Receives the auth page's results as JSON text (see {@link com.mobile.auth.gatewayauth.model.TokenRet}).
 * Success carries code 600001 (page shown) or 600000 (token ready); failure carries 700000 (the user
 * cancelled) or another code (one-click login is not possible here).
 */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
