/*
 * Delegates hostname checks to HttpsURLConnection's default verifier, so a later
 * setDefaultHostnameVerifier call changes what this verifier accepts.
 */
package app.imageload;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultHostnameVerifier implements HostnameVerifier {
    /**
     * Returns exactly what the default verifier returns, fetched again on each call.
     */
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // 使用系统默认规则校验主机名
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
