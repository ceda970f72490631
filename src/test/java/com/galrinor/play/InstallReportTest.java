/*
 * Checks that an app found installed on the device is reported to the server for the logged-in
 * user, both from the main screen's list and from the detail screen. Each test logs in, picks an
 * app from the server, and registers its package name with the shadow package manager before the
 * screen that scans for installs is opened. It then polls the server until the app's is_download
 * flag turns 1, and compares the wallet balance with the reward the app should pay.
 */
package com.galrinor.play;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.MainActivity;
import com.galrinor.play.activity.apply.ApplyDetailsActivity;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.entity.UserEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An installed app is reported once, from the lists and from the detail screen, and its reward lands. */
public class InstallReportTest extends AppTest {

    /**
     * Registers a PackageInfo that has only a package name set, which is enough for the app's
     * installed-package lookups to find it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * A null token fetches the detail as a guest, and a user token fetches that user's view of the
     * app, including its is_download flag.
     */
    private static JSONObject app(int id, String token) {
        return (JSONObject) call("/app/detail", token, "id", "" + id);
    }

    /**
     * fastjson's getLongValue yields 0 when balance is absent, so a wallet that has never been
     * credited reads as 0.
     */
    private static long balance(String token) {
        return ((JSONObject) call("/wallet/info", token)).getLongValue("balance");
    }

    @Test
    public void anInstalledAppInTheListIsReportedWhenLoggedIn() {
        UserEntity user = login("13800000801");
        // An app of the first tab's first page that pays a reward.
        JSONObject shown = ((JSONObject) call("/app/list", null, "category", "0", "page", "1", "limit", "20"))
                .getJSONArray("list").stream().map(o -> (JSONObject) o)
                .filter(a -> a.getIntValue("provider_id") != 2 && a.getIntValue("is_download_reward") == 1
                        && a.getIntValue("download_reward_status") == 1 && a.getLongValue("reward_amount") > 0)
                .findFirst().get();
        // Installed before the main screen opens, so the first list load already finds the package
        // on the device.
        install(shown.getString("package_name"));

        open(MainActivity.class, null);

        // The report is asynchronous, so this polls the server until it records the download for
        // this user rather than reading the state once.
        waitUntil("report from the list", () -> app(shown.getIntValue("id"), user.getToken()).getIntValue("is_download") == 1);
        // The credited amount is capped by download_reward: with reward_amount 80 and
        // download_reward 50, the balance must be min(80, 50) = 50.
        assertEquals(Math.min(shown.getLongValue("reward_amount"), shown.getLongValue("download_reward")), balance(user.getToken()));
    }

    @Test
    public void theDetailScreenReportsAnInstalledAppAndReloadsAsDone() {
        UserEntity user = login("13800000802");
        // The package name comes from a guest lookup, so the install happens before anything
        // user-specific is loaded.
        install(app(1, null).getString("package_name"));
        Bundle extras = new Bundle();
        // Round-trips the server JSON into ApplyEntity so the screen receives the same parcelable
        // object it would get from a list tap.
        extras.putParcelable("data", JSON.parseObject(app(1, user.getToken()).toJSONString(), ApplyEntity.class));

        ApplyDetailsActivity detail = open(ApplyDetailsActivity.class, extras);

        // The label only reaches this text after the report succeeds and the detail reloads, so
        // the wait covers both steps.
        waitUntil("detail reload after the report", () -> "已完成".contentEquals(detail.tvSuccess.getText()));
        assertEquals(1, app(1, user.getToken()).getIntValue("is_download"));
        assertEquals(50, balance(user.getToken()));
    }
}
