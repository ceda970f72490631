/*
 * Turns the outcome of the device-id lookup into AppConfig.uuid. A non-empty result is used as it
 * is. An empty result or an error both go to useFallbackId.
 */
package app.util2;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.galrinor.play.application.MyApplication;
import com.github.gzuliyujiang.oaid.IGetter;

import java.util.UUID;

import app.city.picker.AppConfig;

/**
 * Receives the result of the maker-specific device-id (OAID) lookup started by
 * app.util.AppUtils2.fetchDeviceId and makes it the device id (AppConfig.uuid) sent with
 * every request. Where the maker's service gives no id, the Android id is used, and failing
 * that a random id kept in the common prefs.
 */
public class RomInfo implements IGetter {

    /**
     * Last raw lookup result, stored even when it is empty.
     */
    public String oaid;

    @Override
    public void onOAIDGetComplete(String result) {
        oaid = result;
        if (!TextUtils.isEmpty(result)) {
            AppConfig.uuid = result;
        } else {
            useFallbackId();
        }
    }

    @Override
    public void onOAIDGetError(Exception error) {
        Log.w("RomInfo", "device id lookup failed: " + error);
        useFallbackId();
    }

    public void useFallbackId() {
        // An id that is already set is kept, so the fallback never overwrites one set earlier.
        if (!TextUtils.isEmpty(AppConfig.uuid)) {
            return;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(MyApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.w("RomInfo", "no android id: " + e);
        }
        // Prefs are read only when the Android id is empty or could not be read. A random UUID is
        // created and stored only when prefs also hold none, so later runs reuse the same value.
        if (TextUtils.isEmpty(id)) {
            PrefsManager prefs = PrefsManager.getInstance(PrefsManager.COMMON);
            id = (String) prefs.get("uuid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                prefs.put("uuid", id);
            }
        }
        AppConfig.uuid = id;
    }
}
