/*
 * Result callback that hands the received map straight to the activity's presenter through
 * download. The presenter must be an AppRequest, or the cast throws ClassCastException.
 */
package app.mine.listener;

import com.galrinor.play.activity.mine.MyCollectionActivity;

import java.util.Map;

import app.city.callback.ResultCallback;
import app.network.request.AppRequest;

public final class MyCollectionDataCallback implements ResultCallback {

  public final MyCollectionActivity activity;

  public MyCollectionDataCallback(MyCollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(Map data) {
    ((AppRequest)activity.presenter).download(data);
  }
}
