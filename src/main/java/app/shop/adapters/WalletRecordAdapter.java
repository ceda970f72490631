/*
 * Binds one wallet record per row. Type and status codes are both 1-based indexes into string
 * arrays loaded when the adapter is built, and the type also picks the sign shown before the
 * amount.
 */
package app.shop.adapters;

import android.content.Context;

import app.ui.base.DelegateAdapter;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;
import com.galrinor.play.entity.WalletRecordsEntity;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WalletRecordAdapter extends DelegateAdapter<WalletRecordsEntity> {

    /**
     * Read from MyApplication.instance during construction, so that instance must already exist.
     */
    public String names[]=MyApplication.instance.getResources().getStringArray(R.array.product_type);

    public String statuses[]=MyApplication.instance.getResources().getStringArray(R.array.wallet_transfer_status);

    public WalletRecordAdapter(Context context, int layoutId, List<WalletRecordsEntity> data) {
        super(context, layoutId, data);

    }

    @Override
    public void convert(ViewHolder holder, WalletRecordsEntity record, int position) {
        // Example: type 1 gives index 0, which shows names[0] with a "+¥ " prefix. Type 2 gives
        // index 1 and "-¥ ". An index outside the array shows the fallback label.
        int type=record.getType()-1;

        holder.setText(R.id.tv_record_type,type<names.length&&type>=0?names[type]:"其他");
        // Only indices 0, 3 and 4 (types 1, 4 and 5) are shown as credits; every other type,
        // unknown ones included, gets a minus sign.
        if (type==0||type==3||type==4){
            holder.setText(R.id.tv_record_money, new StringBuilder("+¥ ").append(AppUtils2.fenToYuan(record.getAmount())).toString());
        }else {
            holder.setText(R.id.tv_record_money, new StringBuilder("-¥ ").append(AppUtils2.fenToYuan(record.getAmount())).toString());
        }

        holder.setText(R.id.tv_record_time,record.getCreated_at());


        // Same mapping as the type: status 1 reads statuses[0].
        int status = record.getStatus()-1;
        holder.setText(R.id.tv_record_status,status < statuses.length&&status>=0 ? statuses[status] : "其他");

    }


}
