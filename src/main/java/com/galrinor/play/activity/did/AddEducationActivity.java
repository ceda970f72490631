/*
 * Lets the user add or edit one education entry (school, major, time period) and returns it to the
 * caller. initView fills the form from an optional "data" parcel and keeps its "position"; tapping
 * the time label builds a year-and-month PickerDialog on first use and shows it again on later
 * taps. Submitting validates the three inputs, writes them onto the entry and finishes with
 * RESULT_OK carrying the entry and position. onDestroy tears down the picker's scenes and
 * transitions before dropping it.
 */
package com.galrinor.play.activity.did;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.EducationalExperienceEntity;

import app.network.request.BaseRequest;
import app.ui.did.EducationPickerListener;
import app.ui.did.TimePickerCallback;
import app.ui.picker.PickerBase;
import app.ui.picker.PickerDialog;
import app.ui.picker.PickerOptions;
import app.util2.AppUtils2;
import app.util2.KeyboardAdjuster;

public class AddEducationActivity extends BaseActivity {

    @BindView(2131296477)
    public EditText etSchool;
    @BindView(2131296471)
    public EditText etMajor;
    @BindView(2131296975)
    public TextView tvTime;

    /**
     * Null when adding; when editing it is the instance read from the extras, updated in place on
     * submit.
     */
    public EducationalExperienceEntity education;

    /**
     * Stays -1 without extras; with extras that lack "position", Bundle.getInt gives 0 instead.
     */
    public int position = -1;
    /**
     * Built lazily on the first time-label tap and reused afterwards, so the options below are
     * applied once per activity.
     */
    public PickerDialog pickerDialog;

    @Override
    public BaseRequest createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131492895;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        new KeyboardAdjuster(this, 2131296600);

        if (getIntentExtras() != null) {
            education = getIntentExtras().getParcelable("data");
            position = getIntentExtras().getInt("position");
        }

        if (education != null) {
            etSchool.setText(education.getSchool());
            etMajor.setText(education.getMajor());
            tvTime.setText(education.getDate());
        }
    }

    @OnClick({2131296975, 2131296997})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296975:
                if (pickerDialog == null) {
                    // The time-selection and custom-layout listeners both receive this activity.
                    TimePickerCallback timeCallback = new TimePickerCallback(this);
                    PickerOptions options = new PickerOptions(2);
                    options.context = this;
                    options.timeSelectListener = timeCallback;
                    EducationPickerListener layoutListener = new EducationPickerListener(this);
                    options.layoutRes = 2131493028;
                    options.customListener = layoutListener;
                    // only year and month are picked
                    options.type = new boolean[]{true, true, false, false, false, false};
                    options.labelYear = "";
                    options.labelMonth = "";
                    options.labelDay = "";
                    options.labelHours = "";
                    options.labelMinutes = "";
                    options.labelSeconds = "";
                    options.lineSpacingMultiplier = 2.3F;
                    options.textColorCenter = getResources().getColor(2131099706);
                    options.dividerColor = -1;
                    options.textColorOut = getResources().getColor(2131099725);
                    options.contentTextSize = 21;
                    options.isDialog = true;
                    // The picker may have no dialog after construction, so width, gravity and
                    // animation are applied only when one exists.
                    pickerDialog = new PickerDialog(options);
                    Dialog dialog = pickerDialog.dialog;
                    if (dialog != null) {
                        // stretch the picker over the full width at the bottom of the screen
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        pickerDialog.contentContainer.setLayoutParams(params);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setWindowAnimations(2131821299);
                            window.setGravity(80);
                        }
                    }
                }
                PickerBase picker = pickerDialog;
                // Since isDialog is set to true when the picker is built here, this branch shows
                // the dialog; the other path attaches the root view only when the picker is not
                // already showing, so repeat calls never add it twice.
                if (picker.options.isDialog) {
                    Dialog dialog = picker.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else if (!picker.isShowing()) {
                    // attach the picker to the decor view and animate it in
                    picker.showing = true;
                    ViewGroup rootView = picker.rootView;
                    picker.options.decorView.addView(rootView);
                    picker.contentContainer.startAnimation(picker.inAnimation);
                    picker.rootView.requestFocus();
                }
                break;
            case 2131296997:
                // Trimmed so whitespace-only input counts as empty.
                String school = etSchool.getText().toString().trim();
                String major = etMajor.getText().toString().trim();
                String time = tvTime.getText().toString().trim();

                // Checks run school, major, time; the first empty field shows its prompt and
                // returns, leaving the screen open with no result.
                if (TextUtils.isEmpty(school)) {
                    AppUtils2.showToast("请输入学校");
                    return;
                }
                if (TextUtils.isEmpty(major)) {
                    AppUtils2.showToast("请输入专业");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    AppUtils2.showToast("请选择时间段");
                    return;
                }

                // Reuses the entry being edited, or creates a new one when adding.
                if (education == null) {
                    education = new EducationalExperienceEntity();
                }
                education.setSchool(school);
                education.setMajor(major);
                education.setDate(time);

                Bundle bundle = new Bundle();
                bundle.putParcelable("data", education);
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
        removeTransitionRecord(this);
        PickerDialog picker = pickerDialog;
        // Each scene and transition is reached through the picker before its field is nulled, and
        // the animated view is removed as a target of both transitions so they stop referring to
        // it.
        if (picker != null) {
            picker.exitScene.exit();
            picker.enterScene.enter();
            picker.transitionIn.removeTarget(picker.animatedView);
            picker.transitionOut.removeTarget(picker.animatedView);
            picker.exitScene = null;
            picker.enterScene = null;
            picker.transitionIn = null;
            picker.transitionOut = null;
        }
        pickerDialog = null;
        super.onDestroy();
    }
}
