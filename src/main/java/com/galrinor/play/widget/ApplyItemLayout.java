/*
 * Binds one ApplyEntity into a row inflated from appy_item_layout, showing a rounded icon, the
 * name, a formatted download count, a reward label, an action button and an arrow. bindData
 * chooses between two modes. In reward mode the button reads 马上赚 or 已完成. In plain mode bindButton
 * sets it to 打开 or 下载, depending on whether the package is in AppConfig.installedPackages. When a
 * countListener is set, bindData also reports an installed entity that is not yet marked
 * downloaded: it builds an encrypted payload map, flags the entity as reported and hands the map
 * to the listener.
 */
package com.galrinor.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils2;

import com.alibaba.fastjson.JSON;
import com.galrinor.play.R;
import com.galrinor.play.entity.AppDownEntity;
import com.galrinor.play.entity.ApplyEntity;
import com.galrinor.play.utils.glide.RoundedCornersTransformation;

import app.city.callback.ResultCallback;
import app.city.picker.AppConfig;
import app.ui.ApplyClickListener;
import app.util2.AesUtils;
import app.imageload.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

import java.util.Map;

public class ApplyItemLayout extends RelativeLayout{

    /**
     * Compared against is_download and the upload flag, where 0 means the step has not happened
     * yet.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageView iconView;
    public TextView rewardView;
    public TextView nameView;
    public TextView downloadCountView;
    public TextView actionView;
    public RelativeLayout containerLayout;
    public ImageView arrowView;
    /**
     * Receives the payload map built in bindData; while it is null, bindData skips both the
     * install check and the upload.
     */
    public ResultCallback countListener;

    public ApplyItemLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ApplyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates with this as root, so the layout's children attach straight to this RelativeLayout;
     * both constructors call it, so every view field is set before bindData runs.
     */
    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.appy_item_layout,this);
        iconView = view.findViewById(R.id.icon);
        rewardView = view.findViewById(R.id.tvDownRewardAmount);
        nameView = view.findViewById(R.id.tvAppName);
        downloadCountView = view.findViewById(R.id.tvDownController);
        actionView = view.findViewById(R.id.btnInstall);
        containerLayout = view.findViewById(R.id.appRoot);
        arrowView = view.findViewById(R.id.arrowIv);
    }

    public void bindData(ApplyEntity entity, Context context){
        ImageLoader.getInstance().load(context,entity.getIcon(),iconView, 6,
                RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getPixelDimension(R.dimen.dp_8),0, RoundedCornersTransformation.CornerType.ALL)));
        // Reward mode needs all four conditions: provider_id other than 2, a logged-in user,
        // is_download_reward 1 and download_reward_status 1; missing any one falls through to
        // bindButton.
        if (entity.getProvider_id() != 2 && app.util2.AppUtils2.isLoggedIn() && entity.getIs_download_reward() == 1 && entity.getDownload_reward_status() == 1 ){
            if(AppUtils2.isGreaterThan(entity.getReward_amount(),"0")){
                rewardView.setVisibility(VISIBLE);
                // Shows the smaller of the two amounts: with reward_amount 50 and download_reward
                // 80 the label is "+", then fenToYuan(50), then " 元"; on a tie the download_reward
                // branch runs.
                if (AppUtils2.isGreaterThan(entity.getDownload_reward(),entity.getReward_amount())){
                    rewardView.setText(new StringBuilder("+")
                            .append(AppUtils2.fenToYuan(entity.getReward_amount())).append(" 元").toString());

                }else {
                    rewardView.setText(new StringBuilder("+")
                            .append(AppUtils2.fenToYuan(entity.getDownload_reward())).append(" 元").toString());
                }
                // 这里需要判断当前账号是不是已经完成了任务，如果是 请按钮失效，如果不是，请按钮依旧生效，知道任务状态发生改变
                if (entity.getIs_download() == DEFAULT_INDEX){
                    actionView.setEnabled(true);
                    actionView.setText("马上赚");
                }else {
                    actionView.setEnabled(false);
                    actionView.setText("已完成");
                }
            }else {
                // A reward_amount that is not above "0" hides the label and gives the plain
                // open/download button.
                bindButton(rewardView, actionView, entity);
            }

        }else {
            bindButton(rewardView, actionView, entity);
        }
        nameView.setText(entity.getName());
        downloadCountView.setText(AppUtils2.formatCount(entity.getDownload_count()));
        // The whole row carries the click listener, not just the action button.
        containerLayout.setOnClickListener(new ApplyClickListener(entity,context));
        // provider_id 为 2 时隐藏箭头
        arrowView.setVisibility(entity.getProvider_id() == 2 ? GONE : VISIBLE);


        if (countListener != null){
            boolean isInstalled = false;
            if(AppConfig.installedPackages != null) {
                //判断app是否已安装
                isInstalled = AppUtils2.isPackageInstalled(AppConfig.installedPackages, entity.getPackage_name());
            }
            if (entity.isUploadDownloadCount() == DEFAULT_INDEX ){
                /**
                 * 如果更新过了，则不再更新
                 * 如果没有更新过，那么查询有没有安装
                 * 1.如果安装了，上传数据
                 * 2.否则不处理，显示已有
                 */
                if (isInstalled && entity.getIs_download() == DEFAULT_INDEX && app.util2.AppUtils2.isLoggedIn()){
                    try {
                        // 处理下载
                        AppDownEntity appDownEntity = new AppDownEntity();
                        appDownEntity.setUid(app.util2.AppUtils2.getUserId());
                        appDownEntity.setPackage_name(entity.getPackage_name());
                        appDownEntity.setDevice("2");
                        // The payload carries the user id, package name, a fixed device value "2"
                        // and a timestamp in seconds, serialized to JSON and then encrypted.
                        appDownEntity.setTimestamp(AppUtils2.currentTimeSeconds());
                        String dataJson = JSON.toJSONString(appDownEntity);
                        String data = AesUtils.encrypt("AES_KEY_16_BYTES", dataJson);
                        Map<String, Object> map = AppUtils2.getCachedMap();
                        map.put("data", data);
                        // The entity is flagged before the listener is called, so rebinding the
                        // same entity does not report it again; if encryption throws first, the
                        // flag stays 0 and a later bind tries again.
                        entity.setUploadDownloadCount(1);
                        countListener.onResult(map);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    /**
     * Always enables the button and hides the reward label; the parameters shadow the fields, and
     * both callers pass the fields themselves.
     */
    public final void bindButton(TextView rewardView, TextView actionView, ApplyEntity entity) {
        actionView.setEnabled(true);
        rewardView.setVisibility(GONE);
        boolean isInstalled = false;
        if(AppConfig.installedPackages != null){
            //判断app是否已安装
            isInstalled = AppUtils2.isPackageInstalled(AppConfig.installedPackages,entity.getPackage_name());
        }
        if (isInstalled){
            actionView.setText("打开");
        }else {
            actionView.setText("下载");
        }
    }

    public void setCountListener(ResultCallback countListener) {
        this.countListener = countListener;
    }
}
