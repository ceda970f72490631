/*
 * Bottom sheet for picking a withdrawal method, Alipay or bank card. A row whose status text is
 * visible opens that method's setup activity. Otherwise the click records the choice on the
 * WithdrawalActivity by setting numPos and the chosen-name text and calling checkBtnStatus. The
 * two rows' check marks are kept exclusive, and every row click or a tap on the close icon
 * dismisses the sheet.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.city.callback.PasswordConfirmListener;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.activity.wallet.AliPayActivity;
import com.galrinor.play.activity.wallet.BankActivity;
import com.galrinor.play.activity.wallet.WithdrawalActivity;

public class WithdrawTypeDialog extends Dialog implements View.OnClickListener{



   public RelativeLayout alipayRow;

   public RelativeLayout bankRow;

   public TextView alipayNameText;

   /**
    * Its visibility, set outside this class, decides what a click on the Alipay row does.
    */
   public TextView alipayStatusText;

   public TextView bankNameText;

   public TextView bankStatusText;


   /**
    * Although typed as PasswordConfirmListener, it must be a WithdrawalActivity, since every row
    * click casts it.
    */
   public PasswordConfirmListener callback;

   public ImageView closeButton;

   public ImageView alipayCheck;

   public ImageView bankCheck;

    public WithdrawTypeDialog(Context context, PasswordConfirmListener callback) {
        super(context, R.style.threshold_dialog);
        this.callback=callback;
        Window window = this.getWindow();
        setContentView(R.layout.dialog_withdraw_type);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
               WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        TextView titleText=(TextView)findViewById(R.id.tv_dialog_title);
        closeButton=(ImageView)findViewById(R.id.btn_close);
        bankNameText=(TextView)findViewById(R.id.bank_name);
        bankStatusText=(TextView) findViewById(R.id.bank_status);
        bankCheck=(ImageView) findViewById(R.id.bank_check);
        bankRow=(RelativeLayout) findViewById(R.id.row_bank);
        alipayNameText=(TextView)findViewById(R.id.alipay_name);
        alipayStatusText=(TextView) findViewById(R.id.alipay_status);
        alipayCheck=(ImageView) findViewById(R.id.alipay_check);
        alipayRow=(RelativeLayout)findViewById(R.id.row_alipay);
        // All three clicks go to onClick below, which tells them apart by view id.
        closeButton.setOnClickListener(this);
        bankRow.setOnClickListener(this);
        alipayRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.row_alipay:
                // A visible status text means this row selects nothing; instead AliPayActivity and
                // request code 1001 go to AppUtils2.startActivityForResult2. The activity's result handling must expect 1001.
                if (alipayStatusText.getVisibility()== View.VISIBLE){
                    AppUtils2.startActivityForResult2((WithdrawalActivity) callback, AliPayActivity.class,1001);
                }else {
                    String name=alipayNameText.getText().toString().trim();
                    WithdrawalActivity activity=(WithdrawalActivity) callback;
                    // Withdraw type 1 is Alipay. The row's trimmed name is shown in the activity
                    // before checkBtnStatus runs.
                    activity.numPos=1;
                    activity.tvChoose.setText(name);
                    activity.checkBtnStatus();
                    // Showing one check and hiding the other leaves a single row marked as
                    // selected.
                    alipayCheck.setVisibility(View.VISIBLE);
                    bankCheck.setVisibility(View.GONE);
                }
                // Reached on both branches, so the sheet closes after launching setup or after
                // recording a choice.
                this.dismiss();
                break;
            case R.id.row_bank:
                // Same rule as the Alipay row. BankActivity is started under the same request code
                // 1001, so the result handler cannot tell the two setup screens apart by code
                // alone.
                if (bankStatusText.getVisibility()== View.VISIBLE){
                    AppUtils2.startActivityForResult2((WithdrawalActivity) callback, BankActivity.class,1001);
                }else {
                    String name=bankNameText.getText().toString().trim();
                    WithdrawalActivity activity=(WithdrawalActivity) callback;
                    // Withdraw type 2 is the bank card.
                    activity.numPos=2;
                    activity.tvChoose.setText(name);
                    activity.checkBtnStatus();
                    // Mirrors the Alipay branch: the bank check shows and the Alipay check hides.
                    alipayCheck.setVisibility(View.GONE);
                    bankCheck.setVisibility(View.VISIBLE);
                }
                this.dismiss();
                break;
        }
    }
}
