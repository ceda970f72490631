/*
 * Binds downloadable-app rows: a rounded icon, a reward label and action button, name, formatted
 * download count and a market badge. When a presenter is attached, each row whose package is found
 * installed, and is not yet downloaded or reported, is reported once. The report is an encrypted
 * JSON payload passed through presenter.onResult. The row entity's upload flag keeps the report
 * from repeating on later binds of the same entity.
 */
package app.shop.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.DelegateAdapter;
import app.city.callback.ResultCallback;
import app.city.picker.AppConfig;
import app.util2.AesUtils;
import app.util2.AppUtils2;
import app.imageload.ImageLoader;


import com.alibaba.fastjson.JSON;
import com.galrinor.play.R;
import com.galrinor.play.entity.AppDownEntity;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;

import com.bumptech.glide.request.RequestOptions;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class ApplyEntityAdapter extends DelegateAdapter {

    /**
     * Receives the report map. While it is null, the install check and report step is skipped
     * entirely.
     */
    public ResultCallback presenter;

    public ApplyEntityAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        ApplyEntity entity = (ApplyEntity) o;

        ImageView imageView = holder.getView(R.id.logo_iv);
        TextView tv_reward = holder.getView(R.id.tv_download_reward);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_btn = holder.getView(R.id.tv_down);
        ImageView iv_market_icon = holder.getView(R.id.market_iv);

        ImageLoader.getInstance().load(context, entity.getIcon(), imageView, 6, RequestOptions.bitmapTransform(new RoundedCornersTransformation(app.util.AppUtils2.getPixelDimension(2131166530), 0, RoundedCornersTransformation.CornerType.ALL)));

        // The default download/open button is used when any of these holds: provider 2, no login,
        // is_download_reward not 1, or download_reward_status not 1. The reward branch needs all
        // four to pass.
        if (entity.getProvider_id() == 2 || !AppUtils2.isLoggedIn() || entity.getIs_download_reward()!=1 ||entity.getDownload_reward_status()!=1) {

            showDefaultButton(tv_reward, tv_btn, entity);
        } else {

            // A reward_amount not greater than "0" also falls back to the default button.
            if (app.util.AppUtils2.isGreaterThan(entity.getReward_amount(), "0")) {

                tv_reward.setVisibility(View.VISIBLE);

                // Shows the smaller of the two amounts, passed through fenToYuan. For example,
                // download_reward "500" and reward_amount "300" display reward_amount. With "200"
                // and "300", or with equal values, download_reward is shown.
                if (app.util.AppUtils2.isGreaterThan(entity.getDownload_reward(), entity.getReward_amount())) {
                    tv_reward.setText(new StringBuilder("+").append(app.util.AppUtils2.fenToYuan(entity.getReward_amount())).append(" 元").toString());
                } else {
                    tv_reward.setText(new StringBuilder("+").append(app.util.AppUtils2.fenToYuan(entity.getDownload_reward())).append(" 元").toString());
                }
                // is_download 0 leaves the button clickable as "马上赚". Any other value disables it
                // as "已完成".
                if (entity.getIs_download() == 0) {
                    tv_btn.setEnabled(true);
                    tv_btn.setText("马上赚");
                } else {
                    tv_btn.setEnabled(false);
                    tv_btn.setText("已完成");
                }

            } else {

                showDefaultButton(tv_reward, tv_btn, entity);
            }
        }

        tv_name.setText(entity.getName());
        tv_desc.setText(app.util.AppUtils2.formatCount(entity.getDownload_count()));
        // The market badge is hidden only for provider 2, the same provider that never gets the
        // reward branch.
        iv_market_icon.setVisibility(entity.getProvider_id() == 2 ? View.GONE : View.VISIBLE);

        if (presenter != null) {
            List<PackageInfo> installedPackages = AppConfig.installedPackages;
            boolean installed = false;
            // A null installedPackages list counts as not installed, so no report is made.
            if (installedPackages != null) {
                installed = app.util.AppUtils2.isPackageInstalled(installedPackages, entity.getPackage_name());
            }
            // report a newly installed app once, with an encrypted payload
            if (entity.isUploadDownloadCount() == 0 && installed && entity.getIs_download() == 0 && AppUtils2.isLoggedIn()) {
                try {
                    AppDownEntity appDownEntity = new AppDownEntity();
                    appDownEntity.setUid(AppUtils2.getUserId());
                    appDownEntity.setPackage_name(entity.getPackage_name());
                    appDownEntity.setDevice("2");
                    appDownEntity.setTimestamp(app.util.AppUtils2.currentTimeSeconds());

                    // Encryption runs before the flag is set, so if encrypt throws, the flag stays
                    // 0 and the next bind tries again.
                    String data = AesUtils.encrypt("AES_KEY_16_BYTES", JSON.toJSONString(appDownEntity));

                    Map<String, Object> map = app.util.AppUtils2.getCachedMap();
                    map.put("data", data);
                    // The flag is set before onResult, so a throw from onResult is caught below
                    // and the row is still not reported again.
                    entity.setUploadDownloadCount(1);
                    presenter.onResult(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Resets a row to the non-reward state: the button is enabled and the reward label hidden. The
     * text reads "打开" when the package is in installedPackages, and "下载" when it is not or the
     * list is null.
     */
    public final void showDefaultButton(TextView rewardView, TextView buttonView, ApplyEntity entity) {
        buttonView.setEnabled(true);
        rewardView.setVisibility(View.GONE);
        List<PackageInfo> installedPackages = AppConfig.installedPackages;
        if (installedPackages != null && app.util.AppUtils2.isPackageInstalled(installedPackages, entity.getPackage_name())) {
            buttonView.setText("打开");
        } else {
            buttonView.setText("下载");
        }
    }
}
