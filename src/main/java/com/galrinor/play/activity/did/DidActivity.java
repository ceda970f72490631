/*
 * Shows and edits the DID record. initView requests /did/info, and the reply fills in the code,
 * the industry and the education and address lists. Education and address edits come back through
 * onActivityResult, and the industry comes from a wheel dialog. Each change updates the lists in
 * memory, redraws them and calls save, which posts the whole record. A successful save redraws
 * from the server reply, while a failed save reloads /did/info so the screen matches what is
 * stored. The industry list is fetched on first use and then kept in industries.
 */
package com.galrinor.play.activity.did;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.AddressEntity;
import com.galrinor.play.entity.EducationalExperienceEntity;
import com.galrinor.play.entity.IndustryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.ApiProvider;
import app.network.request.BaseRequest;
import app.network.request.WalletRequest;
import app.shop.adapters.IndustryWheelAdapter;
import app.track.EventSink;
import app.ui.did.DidAddClickListener;
import app.util.AppUtils2;

/**
 * The universal account (DID): industry, education entries (edited in AddEducationActivity, result
 * 1005) and addresses (AddAddressActivity, result 1006). Loaded from /did/info; every change is
 * saved at once with /did/save.
 */
public class DidActivity extends BaseActivity implements EventSink {
    public TextView tvCode;
    public TextView tvIndustry;
    public LinearLayout educationList;
    public LinearLayout addressList;
    public Dialog industryDialog;

    /**
     * Chosen industry name, sent unchanged by save; empty until the record loads.
     */
    public String industry = "";
    /**
     * Replaced as a whole by showDid; a row's index in this list is the position passed to its
     * edit form.
     */
    public List<EducationalExperienceEntity> educations = new ArrayList<>();
    public List<AddressEntity> addresses = new ArrayList<>();
    /**
     * Null until /tool/industry answers; chooseIndustry reuses it afterwards instead of requesting
     * again.
     */
    public List<IndustryEntity> industries;

    @Override
    public BaseRequest createPresenter() {
        return new WalletRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_did;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCode = findViewById(R.id.tv_code);
        tvIndustry = findViewById(R.id.tv_choose);
        educationList = findViewById(R.id.ll_education);
        addressList = findViewById(R.id.ll_address);
        // 0 selects education and 1 selects address. No entity and position -1 mark a new entry,
        // matching how onActivityResult treats -1.
        findViewById(R.id.tv_add_education).setOnClickListener(new DidAddClickListener(this, 0, null, -1));
        findViewById(R.id.tv_add_address).setOnClickListener(new DidAddClickListener(this, 1, null, -1));
        findViewById(R.id.tv_record_type).setOnClickListener(v -> AppUtils2.startActivity2(this, DidRecordActivity.class, null));
        findViewById(R.id.ll_choose).setOnClickListener(v -> chooseIndustry());
        // The loading indicator is closed by the /did/info success or error callback.
        showLoading();
        WalletRequest request = (WalletRequest) presenter;
        if (request.canRequest()) {
            request.execute(ApiProvider.getService().getData("/did/info"), "/did/info");
        }
    }

    @Override
    public void onRequestSuccess(Object data, String tag, Object body) {
        switch (tag) {
            // Info and save replies carry the same record, so both redraw the screen; only a save
            // also shows a toast.
            case "/did/info":
            case "/did/save":
                hideLoading();
                JSONObject did = AppUtils2.parseJsonObject(data, JSONObject.class);
                if (did != null) {
                    showDid(did);
                }
                if ("/did/save".equals(tag)) {
                    app.util2.AppUtils2.showToast("保存成功");
                }
                break;
            case "/tool/industry":
                hideLoading();
                JSONObject list = AppUtils2.parseJsonObject(data, JSONObject.class);
                // A reply without an object becomes an empty list, which shows a toast instead of
                // an empty picker.
                industries = list == null ? new ArrayList<>()
                        : AppUtils2.parseJsonList(list.getJSONArray("list"), IndustryEntity.class);
                if (industries.isEmpty()) {
                    app.util2.AppUtils2.showToast("暂无行业可选");
                } else {
                    showIndustryPicker();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String message, String tag, Object body) {
        switch (tag) {
            case "/did/info":
            case "/tool/industry":
                hideLoading();
                break;
            case "/did/save":
                // The server keeps what it had; show that again instead of the unsaved edit.
                WalletRequest request = (WalletRequest) presenter;
                // When the reload can be sent, its callback closes the loading; otherwise it is
                // closed here.
                if (request != null && request.canRequest()) {
                    request.execute(ApiProvider.getService().getData("/did/info"), "/did/info");
                } else {
                    hideLoading();
                }
                break;
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Education (1005) and address (1006) forms return the entity under "data" and its list
     * position under "position" (-1 = new entry).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form or missing extras leave the lists and the server untouched, as does an
        // unknown request code below.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        // -1 when the extra is absent.
        int position = extras.getInt("position", -1);
        if (requestCode == 1005) {
            EducationalExperienceEntity education = extras.getParcelable("data");
            if (education == null) {
                return;
            }
            // A position inside the list replaces that entry; -1 or any position out of range
            // appends. For example, position 2 with two entries adds a third entry.
            if (position >= 0 && position < educations.size()) {
                educations.set(position, education);
            } else {
                educations.add(education);
            }
        } else if (requestCode == 1006) {
            AddressEntity address = extras.getParcelable("data");
            if (address == null) {
                return;
            }
            if (position >= 0 && position < addresses.size()) {
                addresses.set(position, address);
            } else {
                addresses.add(address);
            }
        } else {
            return;
        }
        // The lists are redrawn before saving, so the edit shows while the save is still pending.
        renderLists();
        save();
    }

    public void showDid(JSONObject did) {
        String code = did.getString("code");
        tvCode.setText(TextUtils.isEmpty(code) ? "尚未创建" : code);
        // A missing industry becomes the empty string, so save never puts null in the map.
        industry = did.getString("industry") == null ? "" : did.getString("industry");
        tvIndustry.setText(industry);
        // A missing array becomes an empty list, so renderLists shows the placeholder row.
        educations = did.getJSONArray("education") == null ? new ArrayList<>()
                : AppUtils2.parseJsonList(did.getJSONArray("education"), EducationalExperienceEntity.class);
        addresses = did.getJSONArray("address") == null ? new ArrayList<>()
                : AppUtils2.parseJsonList(did.getJSONArray("address"), AddressEntity.class);
        renderLists();
    }

    public void renderLists() {
        // Rows are rebuilt from scratch each time, so the views follow list order and each row's
        // listener carries its current index.
        educationList.removeAllViews();
        for (int i = 0; i < educations.size(); i++) {
            EducationalExperienceEntity e = educations.get(i);
            addRow(educationList, e.getSchool(), e.getMajor() + "    " + e.getDate(),
                    new DidAddClickListener(this, 0, e, i));
        }
        // An empty list gets one placeholder row with no title and no click handler.
        if (educations.isEmpty()) {
            addRow(educationList, null, "暂无教育经历", null);
        }
        addressList.removeAllViews();
        for (int i = 0; i < addresses.size(); i++) {
            AddressEntity a = addresses.get(i);
            addRow(addressList, a.getName() + "    " + a.getTel(),
                    a.getProvince() + " " + a.getCity() + " " + a.getCounty() + " " + a.getDetail(),
                    new DidAddClickListener(this, 1, a, i));
        }
        if (addresses.isEmpty()) {
            addRow(addressList, null, "暂无收货地址", null);
        }
    }

    /**
     * A null title hides the title view; a null click leaves the row without a listener.
     */
    private void addRow(LinearLayout list, String title, String detail, View.OnClickListener click) {
        // Inflated against the list for its layout params but not attached; addView attaches it.
        View row = LayoutInflater.from(this).inflate(R.layout.item_did_row, list, false);
        TextView titleView = row.findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.tv_detail)).setText(detail);
        if (click != null) {
            row.setOnClickListener(click);
        }
        list.addView(row);
    }

    public void chooseIndustry() {
        // A cached non-empty list opens the picker at once. Otherwise the picker opens from
        // onRequestSuccess once /tool/industry answers.
        if (industries != null && !industries.isEmpty()) {
            showIndustryPicker();
            return;
        }
        showLoading();
        WalletRequest request = (WalletRequest) presenter;
        if (request.canRequest()) {
            request.execute(ApiProvider.getService().getData("/tool/industry"), "/tool/industry");
        }
    }

    /**
     * A bottom sheet with one wheel of industry names; confirming saves the choice.
     */
    public void showIndustryPicker() {
        // Keeps repeated taps from stacking a second dialog on the one already showing.
        if (industryDialog != null && industryDialog.isShowing()) {
            return;
        }
        industryDialog = new Dialog(this, R.style.threshold_dialog);
        industryDialog.setContentView(R.layout.dialog_industry);
        Window window = industryDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
        industryDialog.setCanceledOnTouchOutside(true);
        WheelView wheel = industryDialog.findViewById(R.id.wheel);
        wheel.setLineSpacingMultiplier(2.3F);
        IndustryWheelAdapter adapter = new IndustryWheelAdapter(industries);
        wheel.setAdapter(adapter);
        // A negative index is clamped to 0, so the wheel then starts at the first industry.
        wheel.setCurrentItem(Math.max(0, adapter.indexOf(industry)));
        industryDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> industryDialog.dismiss());
        industryDialog.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            // The item under the wheel becomes the industry and is saved at once.
            industry = (String) adapter.getItem(wheel.getCurrentItem());
            tvIndustry.setText(industry);
            industryDialog.dismiss();
            save();
        });
        industryDialog.show();
    }

    /**
     * Sends the whole DID record: industry plus the two lists as JSON arrays.
     */
    public void save() {
        Map<String, Object> map = AppUtils2.getCachedMap();
        map.put("industry", industry);
        // Both lists are serialised to JSON text and sent as string values inside the form.
        map.put("education", JSON.toJSONString(educations));
        map.put("address", JSON.toJSONString(addresses));
        // The save success closes this loading, or after a failure the reloaded /did/info does.
        showLoading();
        WalletRequest request = (WalletRequest) presenter;
        if (request.canRequest()) {
            request.execute(ApiProvider.getService().postData("/did/save", map), "/did/save");
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed so its window does not outlive the activity.
        if (industryDialog != null) {
            industryDialog.dismiss();
            industryDialog = null;
        }
        super.onDestroy();
    }
}
