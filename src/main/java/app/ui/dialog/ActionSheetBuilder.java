package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrinor.play.R;

/**
 * Builds an action sheet. Call build before using dialog or any view field, since they are null
 * until then.
 */
public class ActionSheetBuilder {

    public LinearLayout cancelLayout;

    public LinearLayout itemLayout;

    public TextView titleText;

    public TextView cancelText;

    public TextView itemText;

    public View lineView;

    /**
     * Callers reach the same views under several names: the title row (titleView, tvTitle), the
     * message (messageView, messageText, tvContent), the confirm row (confirmButton, confirmView,
     * layoutConfirm) and its label (confirmText, tvConfirm), and the cancel row (cancelButton,
     * cancelView, btnClose). build sets every name, so each pair points at one view.
     */
    public TextView titleView, tvTitle;

    public TextView messageView, messageText, tvContent;

    public LinearLayout confirmButton, confirmView, layoutConfirm;

    public TextView confirmText, tvConfirm;

    public LinearLayout cancelButton, cancelView, btnClose;

    public Dialog dialog;

    public Context context;

    public ActionSheetBuilder(Context context){
        this.context=context;
    }

    /**
     * Each call inflates a new view and creates a new Dialog, replacing the earlier ones.
     */
    public ActionSheetBuilder build(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet,null);

        lineView=(View) view.findViewById(com.huawei.hms.scankit.R.id.line);
        cancelLayout=(LinearLayout) view.findViewById(R.id.ll_cancel);
        itemLayout=(LinearLayout) view.findViewById(R.id.ll_item);
        titleText=(TextView) view.findViewById(R.id.tv_title);
        cancelText=(TextView) view.findViewById(R.id.tv_cancel);
        TextView testView=(TextView) view.findViewById(R.id.tv_remark_2);
        TextView titleView=(TextView) view.findViewById(R.id.tv_remark);
        itemText=(TextView) view.findViewById(R.id.tv_item);
        this.titleView = this.tvTitle = titleText;
        this.messageView = this.messageText = this.tvContent = titleView; // the local: tv_remark
        this.confirmButton = this.confirmView = this.layoutConfirm = itemLayout;
        this.confirmText = this.tvConfirm = itemText;
        this.cancelButton = this.cancelView = this.btnClose = cancelLayout;
        dialog = new Dialog(context,R.style.CenterDialogStyle);
        dialog.setContentView(view);
        cancelLayout.setOnClickListener(new ActionSheetCancelListener(this));
        itemLayout.setOnClickListener(new ActionSheetItemListener(this));
        // Back may dismiss the sheet; only the cancel and item rows are wired to dismiss it too.
        dialog.setCancelable(true);
        return this;
    }
}
