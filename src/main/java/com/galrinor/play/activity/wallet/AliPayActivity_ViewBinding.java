/*
 * Connects AliPayActivity to its inflated layout. The constructor looks up each required view,
 * stores the two input fields and the button on the activity, and gives the button a debounced
 * click handler. When a payment password exists, the handler checks the fields and shows an
 * AmountConfirmDialog that is built with the activity as both arguments and then reused. Without a
 * password, it shows a reused sheet that asks the user to set one first. unbind nulls the stored
 * fields, detaches the listener, and may run only once.
 */
package com.galrinor.play.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.AmountConfirmDialog;
import app.ui.wallet.AliPayConfirmClickListener;
import app.ui.wallet.AliPayDismissListener;
import app.util2.AppUtils2;
import app.text.view.helper.TextHelper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

public class AliPayActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    public AliPayActivity target;

    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    public View tvBtnView;

    public AliPayActivity_ViewBinding(final AliPayActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar and the root layout are only checked for presence, not kept.
        Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // Butterknife's required lookup fails if tv_btn is missing; the same view is then cast for
        // the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Validation runs only when a payment password exists. The fields are checked in
                // order, and only the first empty one is reported.
                if (AppUtils2.isTransPasswordSet()) {
                    String name = TextHelper.getText(target.etName);
                    String account = TextHelper.getText(target.etAccount);
                    if (TextUtils.isEmpty(name)) {
                        AppUtils2.showToast("请输入真实姓名");
                    } else if (TextUtils.isEmpty(account)) {
                        AppUtils2.showToast("请输入支付宝账号");
                    } else {
                        // The dialog is stored on the activity, so later clicks reuse the same
                        // instance after setInfo resets it.
                        if (target.passwordDialog == null) {
                            target.passwordDialog = new AmountConfirmDialog(target, target);
                        }
                        target.passwordDialog.setInfo("", "");
                        target.passwordDialog.show();
                    }
                } else {
                    // No payment password yet: ask the user to set one first.
                    if (target.setPwdDialog == null) {
                        // The sheet is built and its cancel listener attached only on first use,
                        // while the message, button text and confirm listener below are applied
                        // again on every click.
                        ActionSheetBuilder builder = new ActionSheetBuilder(target);
                        builder.build();
                        builder.cancelView.setOnClickListener(new AliPayDismissListener(target));
                        target.setPwdDialog = builder;
                    }
                    target.setPwdDialog.messageText.setText("请先设置支付密码");
                    target.setPwdDialog.confirmText.setText("去设置");
                    target.setPwdDialog.confirmView.setOnClickListener(new AliPayConfirmClickListener(target));
                    target.setPwdDialog.dialog.show();
                }
            }
        });
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AliPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etAccount = null;
        target.tvBtn = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
