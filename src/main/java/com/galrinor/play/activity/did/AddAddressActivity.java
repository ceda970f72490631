/*
 * Lets the user create or edit a postal address and returns it to the caller. initView fills the
 * form from an optional "data" parcel and remembers its "position"; the region label opens a
 * CityPicker whose callback writes the chosen province, city and county into fields. The submit
 * tap validates the four inputs, copies them onto the address, and finishes with RESULT_OK
 * carrying the address and the same position. onDestroy detaches the picker so its handler and
 * callback no longer reach the finished activity.
 */
package com.galrinor.play.activity.did;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.AddressEntity;

import app.city.picker.CityPicker;
import app.network.request.BaseRequest;
import app.util2.AppUtils2;
import app.util2.KeyboardAdjuster;

public class AddAddressActivity extends BaseActivity {

    @BindView(2131296474)
    public EditText etPeople;
    @BindView(2131296475)
    public EditText etPhone;
    @BindView(2131296962)
    public TextView tvRegion;
    @BindView(2131296463)
    public EditText etAddress;

    // picker
    public CityPicker regionPicker;

    /**
     * Null when adding; when editing it holds the instance read from the extras, which is updated
     * in place and returned on submit.
     */
    public AddressEntity address;

    /**
     * Filled from the parcel in initView and overwritten by each picker selection; they are
     * written to the address separately from the region label text.
     */
    public String province, city, county;

    /**
     * Stays -1 when there are no extras; when extras exist without a "position" key, Bundle.getInt
     * returns 0 and overwrites it.
     */
    public int position = -1;

    @Override
    public BaseRequest createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131492894;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        new KeyboardAdjuster(this, 2131296600);

        // onSelected replaces all three region parts and the label together, e.g. "X", "Y", "Z"
        // shows "X Y Z"; onDataLoaded hides the loading indicator that onClick showed, unless the
        // activity is already finishing.
        regionPicker = new CityPicker(this, new CityPicker.CityPickerCallback() {
            @Override
            public void onSelected(String p, String c, String co) {
                province = p;
                city = c;
                county = co;
                tvRegion.setText(p + " " + c + " " + co);
            }

            @Override
            public void onDataLoaded() {
                if (!isFinishing()) {
                    hideLoading();
                }
            }
        });

        if (getIntentExtras() != null) {
            address = getIntentExtras().getParcelable("data");
            position = getIntentExtras().getInt("position");
        }

        if (address != null) {
            etPeople.setText(address.getName());
            etPhone.setText(address.getTel());
            // Uses the same space-joined format as onSelected, so an edited address looks the same
            // as a freshly picked one.
            tvRegion.setText(address.getProvince() + " " + address.getCity() + " " + address.getCounty());
            etAddress.setText(address.getDetail());

            province = address.getProvince();
            city = address.getCity();
            county = address.getCounty();
        }
    }

    @OnClick({2131296962, 2131296997})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296962:
                // The loading indicator appears only when region data is missing; onDataLoaded
                // hides it again.
                if (!regionPicker.dataLoaded) {
                    showLoading();
                }
                // show the picker once the regions are loaded, otherwise ask it to load them
                if (regionPicker.dataLoaded) {
                    regionPicker.showPicker();
                } else {
                    regionPicker.handler.sendEmptyMessage(1);
                }
                break;
            case 2131296997:
                // Values are trimmed, so input made only of spaces counts as empty in the checks
                // below.
                String name = etPeople.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String region = tvRegion.getText().toString().trim();
                String detail = etAddress.getText().toString().trim();

                // Checks run in order name, phone, region, detail; the first empty one shows its
                // prompt and returns, leaving the screen open with no result set.
                if (TextUtils.isEmpty(name)) {
                    AppUtils2.showToast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    AppUtils2.showToast("请输入联系电话");
                    return;
                }
                // This check reads the label text, not the province, city and county fields, which
                // come from either the parcel or the picker.
                if (TextUtils.isEmpty(region)) {
                    AppUtils2.showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    AppUtils2.showToast("请输入详细地址");
                    return;
                }

                if (address == null) {
                    address = new AddressEntity();
                }
                address.setName(name);
                address.setTel(phone);
                address.setDetail(detail);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);

                Bundle bundle = new Bundle();
                bundle.putParcelable("data", address);
                // The incoming position is returned unchanged alongside the address.
                bundle.putInt("position", position);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        CityPicker picker = regionPicker;
        if (picker != null) {
            Handler handler = picker.handler;
            if (handler != null) {
                // Clearing every queued message and callback stops a pending picker message from
                // being handled after the activity is gone; context and callback are then nulled
                // so the picker no longer references it.
                handler.removeCallbacksAndMessages(null);
            }
            picker.context = null;
            picker.callback = null;
        }
        regionPicker = null;
        super.onDestroy();
    }
}
