/*
 * Intercepts downloads that a WebView page starts and passes them to AppUtils2.openUrl with the
 * activity.
 */
package app.ui.listener;

import android.webkit.DownloadListener;

import app.util.AppUtils2;
import com.galrinor.play.activity.WebViewActivity;

/**
 * Hands a download started in the page to the system browser, outside the app.
 */
public final class WebDownloadListener implements DownloadListener {
   public final WebViewActivity activity;

   @Override
   public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      // Only the URL is used; the user agent, content disposition, MIME type and length are
      // ignored.
      AppUtils2.openUrl(this.activity, url);
   }

   public WebDownloadListener(WebViewActivity activity) {
      super();
      this.activity = activity;
   }
}
