/*
 * Adapts the ResultCallback interface to the category fragment, passing each result map on
 * unchanged to its request object.
 */
package app.core.main.listener;

import app.city.callback.ResultCallback;
import app.network.request.AppRequest;

import com.galrinor.play.fragment.ApplyFragment;

import java.util.Map;

/**
 * Install report of a list row: forwards the encrypted map to download. fragment.presenter is the
 * AppRequest made in createPresenter.
 */
public final class ApplyDataCallback implements ResultCallback {

    public final ApplyFragment fragment;

    public ApplyDataCallback(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A presenter of another type fails here with ClassCastException, and a null one with
     * NullPointerException.
     */
    @Override
    public final void onResult(Map map) {
        ((AppRequest) fragment.presenter).download(map);
    }
}
