/*
 * Connects BankActivity to its layout. Required views are looked up, the three input fields and
 * the button are stored on the activity, and the button gets a debounced click handler. When a
 * payment password is set, the handler checks the bank name, number and holder in that order, then
 * opens a reused AmountConfirmDialog. Without a password, it shows a reused sheet asking for one
 * first. unbind clears the stored views and the listener, and it throws if called twice.
 */
package com.galrinor.play.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.AmountConfirmDialog;
import app.ui.wallet.BankConfirmClickListener;
import app.ui.wallet.BankDismissListener;
import app.util2.AppUtils2;
import app.text.view.helper.TextHelper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

public class BankActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a null here means the bindings were already cleared.
     */
    public BankActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    public View tvBtnView;

    public BankActivity_ViewBinding(final BankActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar and the root layout are only checked for presence, not kept.
        Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
        target.etBankUser = Utils.findRequiredViewAsType(source, R.id.et_bank_user, "field 'etBankUser'", EditText.class);
        // Butterknife's required lookup fails when tv_btn is missing; the view is then cast for
        // the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (AppUtils2.isTransPasswordSet()) {
                    String bankName = TextHelper.getText(target.etBankName);
                    String bankNum = TextHelper.getText(target.etBankNum);
                    String bankUser = TextHelper.getText(target.etBankUser);
                    // Example: if the bank name is filled and the number is empty, only the number
                    // toast appears and no dialog opens, whatever the holder field holds.
                    if (TextUtils.isEmpty(bankName)) {
                        AppUtils2.showToast("请输入银行名称");
                    } else if (TextUtils.isEmpty(bankNum)) {
                        AppUtils2.showToast("请输入银行卡账号");
                    } else if (TextUtils.isEmpty(bankUser)) {
                        AppUtils2.showToast("请输入银行账户名");
                    } else {
                        // The dialog is stored on the activity, so it outlives a single click and
                        // is reused, with its info reset each time.
                        if (target.passwordDialog == null) {
                            target.passwordDialog = new AmountConfirmDialog(target, target);
                        }
                        target.passwordDialog.setInfo("", "");
                        target.passwordDialog.show();
                    }
                } else {
                    // No payment password yet: ask the user to set one first.
                    if (target.setPwdDialog == null) {
                        // The sheet is built once, and the cancel listener is attached only here;
                        // the text and the confirm listener are set again on each click below.
                        ActionSheetBuilder builder = new ActionSheetBuilder(target);
                        builder.build();
                        builder.cancelView.setOnClickListener(new BankDismissListener(target));
                        target.setPwdDialog = builder;
                    }
                    target.setPwdDialog.messageText.setText("请先设置支付密码");
                    target.setPwdDialog.confirmText.setText("去设置");
                    target.setPwdDialog.confirmView.setOnClickListener(new BankConfirmClickListener(target));
                    target.setPwdDialog.dialog.show();
                }
            }
        });
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BankActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBankName = null;
        target.etBankNum = null;
        target.etBankUser = null;
        target.tvBtn = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
