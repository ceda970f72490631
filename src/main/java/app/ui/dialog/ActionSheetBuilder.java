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
        dialog = new Dialog(context,R.style.CenterDialogStyle);
        dialog.setContentView(view);
        cancelLayout.setOnClickListener(new ActionSheetCancelListener(this));
        itemLayout.setOnClickListener(new ActionSheetItemListener(this));
        // Back may dismiss the sheet; only the cancel and item rows are wired to dismiss it too.
        dialog.setCancelable(true);
        return this;
    }
}
