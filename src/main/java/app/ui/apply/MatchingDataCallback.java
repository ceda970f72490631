package app.ui.apply;

import app.city.callback.ResultCallback;
import app.network.request.AppRequest;

import com.galrinor.play.activity.apply.MatchingActivity;

import java.util.Map;

/**
 * Forwards the result map to download; activity.presenter must be an AppRequest, or the cast
 * throws.
 */
public final class MatchingDataCallback implements ResultCallback {

    public final MatchingActivity activity;

    public MatchingDataCallback(MatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Map map) {
        ((AppRequest) activity.presenter).download(map);
    }
}
