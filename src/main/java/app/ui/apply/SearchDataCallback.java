package app.ui.apply;

import app.city.callback.ResultCallback;
import app.network.request.AppRequest;

import com.galrinor.play.activity.apply.SearchActivity;

import java.util.Map;

/**
 * Forwards the result map to download; activity.presenter must be an AppRequest, or the cast
 * throws.
 */
public final class SearchDataCallback implements ResultCallback {

    public final SearchActivity activity;

    public SearchDataCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Map map) {
        ((AppRequest) activity.presenter).download(map);
    }
}
