/*
 * Lists shops with their name and either an "open" view or a "not installed" view, depending on
 * whether the shop's package is in installedPackages. Only installed rows get a
 * ShopMarketClickListener. installedPackages and targetPackage are set from outside this class,
 * and the listener reads targetPackage at click time.
 */
package app.shop.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import app.ui.base.DelegateAdapter;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.entity.ShopEntity;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopAdapter extends DelegateAdapter {

    public List<PackageInfo> installedPackages;
    public String targetPackage;

    public ShopAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        ShopEntity entity = (ShopEntity) o;

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_open = holder.getView(R.id.tv_open);
        TextView tv_down = holder.getView(R.id.tv_not_install);

        tv_name.setText(entity.getShop_name());

        boolean isInstall = AppUtils2.isPackageInstalled(installedPackages, entity.getPackage_name());

        tv_open.setVisibility(isInstall ? View.VISIBLE : View.GONE);
        tv_down.setVisibility(isInstall ? View.GONE : View.VISIBLE);

        // Rows that are not installed set the listener to null, so a recycled view drops a click
        // handler left from an earlier installed row.
        tv_open.setOnClickListener(isInstall ? new ShopMarketClickListener(this, entity) : null);
    }
}
