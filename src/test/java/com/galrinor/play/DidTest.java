/*
 * Covers the DID account screen: its industry, education and address entries, and the grant-record
 * list. Each test logs in a certified user and opens DidActivity. form() builds the form screen
 * that a tap would start, and returnTo() hands that form's result back through the activity-result
 * path. The test then waits for the save toast and checks the data the server now holds.
 */
package com.galrinor.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.galrinor.play.activity.did.AddAddressActivity;
import com.galrinor.play.activity.did.AddEducationActivity;
import com.galrinor.play.activity.did.DidActivity;
import com.galrinor.play.activity.did.DidRecordActivity;
import com.galrinor.play.entity.UserEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DID account's industry, education and address entries, and its grant records. */
public class DidTest extends AppTest {

    private static UserEntity certifiedUser(String phone) {
        UserEntity user = login(phone);
        // Uploads two image URLs served by the local server as the certification request.
        call("/user/authentication", user.getToken(), "face_image", server.baseUrl() + "/static/a.png",
                "back_image", server.baseUrl() + "/static/b.png");
        // Logs in a second time so the saved user is the one the server returns after
        // certification.
        return login(phone);
    }

    private static DidActivity openDid() {
        DidActivity did = Robolectric.buildActivity(DidActivity.class).setup().get();
        // A non-empty tvCode means the account info has loaded.
        waitUntil("did info", () -> did.tvCode.getText().length() > 0);
        return did;
    }

    /** Taps a view in DidActivity, opens the form it starts, and returns it. */
    private static <T extends Activity> T form(DidActivity did, View tap, Class<T> cls) {
        // Resets the navigation time so this tap is not held back by an earlier navigation.
        app.util.AppUtils2.lastNavigateTime = 0;
        tap.performClick();
        idle();
        // Only peeks at the queued intent. returnTo later takes it off the queue to pair it with
        // the form's result.
        Intent next = shadowOf(did).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The form is built from the same intent, so it sees the extras that DidActivity sent,
        // including the entry to edit.
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return screen;
    }

    /** Hands the form's result back to DidActivity and waits for the save at the stand-in. */
    private static void returnTo(DidActivity did, Activity form) {
        // The form must have finished itself. Otherwise its result would not be final yet.
        assertTrue(form.isFinishing());
        Intent request = shadowOf(did).getNextStartedActivityForResult().intent;
        // Clearing toasts first stops an earlier success toast from satisfying the wait below.
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(did).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("saved", () -> "保存成功".equals(toast()));
    }

    private static JSONArray held(UserEntity user, String key) {
        return ((JSONObject) call("/did/info", user.getToken())).getJSONArray(key);
    }

    @Test
    public void educationEntryIsAddedWithAYearMonthRangeEditedInPlaceAndRefusedWithAFieldMissing() {
        UserEntity user = certifiedUser("13800002801");
        DidActivity did = openDid();
        AddEducationActivity add = form(did, did.findViewById(R.id.tv_add_education), AddEducationActivity.class);
        add.etSchool.setText("清华大学");
        // Validation runs one field at a time. With the school filled in, the first complaint is
        // the missing major, and after that the missing time range.
        click(add, R.id.iv_setting);
        assertEquals("请输入专业", toast());
        add.etMajor.setText("计算机");
        click(add, R.id.iv_setting);
        assertEquals("请选择时间段", toast());
        assertFalse(add.isFinishing());

        click(add, R.id.tv_time);
        Dialog picker = add.pickerDialog.dialog;
        assertTrue(picker.isShowing());
        WheelView year = picker.findViewById(R.id.year);
        WheelView month = picker.findViewById(R.id.month);
        // Wheel indices count from 1950, so index 65 selects 2015.
        year.setCurrentItem(2015 - 1950);
        // Month indices are zero-based, so index 8 is month 09, and index 5 further down is 06.
        month.setCurrentItem(8);
        picker.findViewById(R.id.tv_next).performClick();
        assertEquals("结束时间", ((TextView) picker.findViewById(R.id.time)).getText().toString());
        year.setCurrentItem(2019 - 1950);
        month.setCurrentItem(5);
        // The first tap stores the start and switches the dialog to the end time. The second
        // stores the end and closes the dialog.
        picker.findViewById(R.id.tv_next).performClick();
        idle();
        assertFalse(picker.isShowing());
        assertEquals("2015.09 - 2019.06", add.tvTime.getText().toString());
        click(add, R.id.iv_setting);
        returnTo(did, add);
        assertTrue(WalletTest.texts(did.educationList).contains("清华大学|计算机    2015.09 - 2019.06|"));
        assertEquals("清华大学", held(user, "education").getJSONObject(0).getString("school"));

        AddEducationActivity edit = form(did, did.educationList.getChildAt(0), AddEducationActivity.class);
        assertEquals("清华大学", edit.etSchool.getText().toString());
        edit.etMajor.setText("软件工程");
        click(edit, R.id.iv_setting);
        returnTo(did, edit);
        // Editing replaces the entry in place. The screen and the server both still hold one
        // education entry.
        assertEquals(1, did.educations.size());
        assertTrue(WalletTest.texts(did.educationList).contains("软件工程    2015.09 - 2019.06|"));
        JSONArray education = held(user, "education");
        assertEquals(1, education.size());
        assertEquals("软件工程", education.getJSONObject(0).getString("major"));
    }

    @Test
    public void addressFromTheCityPickerIsAddedEditedInPlaceAndThereOnTheNextOpen() {
        UserEntity user = certifiedUser("13800002802");
        DidActivity did = openDid();
        AddAddressActivity add = form(did, did.findViewById(R.id.tv_add_address), AddAddressActivity.class);
        add.etPeople.setText("王五");
        add.etPhone.setText("13800002802");
        add.etAddress.setText("天河路1号");
        click(add, R.id.iv_setting);
        assertEquals("请选择所在地区", toast());

        click(add, R.id.tv_region);
        // The region data loads asynchronously. The picker is used only after it reports
        // dataLoaded.
        waitUntil("regions loaded", () -> add.regionPicker.dataLoaded);
        Dialog picker = add.regionPicker.pickerView.getDialog();
        assertTrue(picker.isShowing());
        // Finishing without turning any wheel accepts the picker's default region.
        picker.findViewById(R.id.tv_finish).performClick();
        idle();
        assertEquals("广东省 广州市 天河区", add.tvRegion.getText().toString());
        click(add, R.id.iv_setting);
        returnTo(did, add);
        assertTrue(WalletTest.texts(did.addressList).contains("王五    13800002802|广东省 广州市 天河区 天河路1号|"));

        AddAddressActivity edit = form(did, did.addressList.getChildAt(0), AddAddressActivity.class);
        assertEquals("天河路1号", edit.etAddress.getText().toString());
        edit.etAddress.setText("天河路2号");
        click(edit, R.id.iv_setting);
        returnTo(did, edit);
        assertEquals(1, did.addresses.size());
        JSONArray address = held(user, "address");
        assertEquals(1, address.size());
        assertEquals("天河路2号", address.getJSONObject(0).getString("detail"));
        assertEquals("天河区", address.getJSONObject(0).getString("county"));

        // A new DidActivity reads the edited address back from the server, which shows the change
        // was stored, not only displayed.
        DidActivity again = openDid();
        assertEquals(held(user, "address").size(), again.addresses.size());
        assertTrue(WalletTest.texts(again.addressList).contains("广东省 广州市 天河区 天河路2号|"));
        assertEquals(((JSONObject) call("/did/info", user.getToken())).getString("code"), again.tvCode.getText().toString());
    }

    @Test
    public void industryChosenOnTheSheetIsShownAndSaved() {
        UserEntity user = certifiedUser("13800002804");
        DidActivity did = openDid();
        click(did, R.id.ll_choose);
        waitUntil("industry sheet", () -> did.industryDialog != null && did.industryDialog.isShowing());
        WheelView wheel = did.industryDialog.findViewById(R.id.wheel);
        // Index 1 of the industry wheel is expected to show as the industry checked below.
        wheel.setCurrentItem(1);
        org.robolectric.shadows.ShadowToast.reset();
        did.industryDialog.findViewById(R.id.tv_finish).performClick();
        waitUntil("saved", () -> "保存成功".equals(toast()));
        assertFalse(did.industryDialog.isShowing());
        assertEquals("金融", did.tvIndustry.getText().toString());
        assertEquals("金融", ((JSONObject) call("/did/info", user.getToken())).getString("industry"));
    }

    @Test
    public void grantRecordsListPageByPageAndATapExpandsARow() {
        UserEntity user = certifiedUser("13800002803");
        // 23 grants give two pages: 20 records and then 3.
        for (int i = 0; i < 23; i++) call("/user/third-auth", user.getToken(), "app_id", "app" + i);

        DidRecordActivity records = Robolectric.buildActivity(DidRecordActivity.class).setup().get();
        waitUntil("first page", () -> records.records.size() == 20);
        RecyclerView list = records.recyclerView.getXRecyclerView();
        idle();
        // The second page is triggered by scrolling the inner list to its end, not by calling the
        // listener.
        WalletTest.scrollToEnd(list);
        waitUntil("second page", () -> records.records.size() == 23);
        assertFalse(records.hasMore);

        list.scrollToPosition(0);
        idle();
        // Adapter position 1 holds records.get(0), which the assertion after the tap confirms.
        // Position 0 comes before the records.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第三方授权", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.rl_nickname).getVisibility());
        row.performClick();
        idle();
        assertTrue(records.records.get(0).isOpen());
        // The holder is looked up again after the tap because the row may be rebound to a
        // different view.
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_nickname).getVisibility());
        // The first record is app22, the last grant made, so the list shows the newest records
        // first.
        assertEquals("app22", ((TextView) row.findViewById(R.id.tv_name)).getText().toString().replace("第三方应用 ", ""));
        assertEquals("用户ID：" + user.getId(), ((TextView) row.findViewById(R.id.tv_account)).getText().toString());
    }
}
