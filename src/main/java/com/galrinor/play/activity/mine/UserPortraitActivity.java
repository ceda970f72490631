/*
 * Persona screen that fetches /user/persona and draws the scores on a radar chart placed over a
 * spread view of the same size. initView sizes both views, then sends the request if the
 * presenter's view is attached. The reply builds one labeled, colored value per entry of
 * radarViewLabels, computes the center text, and passes the items, step angle and side count to
 * the radar view before redrawing it.
 */
package com.galrinor.play.activity.mine;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import app.util.AppUtils2;

import butterknife.BindView;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;
import com.galrinor.play.entity.PersonaEntity;
import com.galrinor.play.widget.radarview.RadarView;
import com.galrinor.play.widget.radarview.SpreadView;

import app.network.ApiProvider;
import app.city.picker.AppConfig;
import app.network.request.BaseRequest;
import app.network.request.UserRequest;
import app.track.EventSink;
import app.ui.model.LabelValue;

import java.util.ArrayList;

/**
 * 用户画像
 */
public class UserPortraitActivity extends BaseActivity implements EventSink {
    /**
     * Side length in pixels of both square views: the screen width minus the dp_56 dimension.
     */
    public int spreadSize;

    @BindView(R.id.radarView)
    public RadarView radarView;
    @BindView(R.id.spreadView)
    public SpreadView spreadView;

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/user/persona":
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/user/persona":
                hideLoading();
                PersonaEntity personaEntity = AppUtils2.parseJsonObject(data, PersonaEntity.class);
                ArrayList<LabelValue> labelValues = new ArrayList<>();
                String[] labelValueArr = getResources().getStringArray(R.array.radarViewLabels);
                TypedArray typedArray = getResources().obtainTypedArray(R.array.radarviewColors);
                double totalValue = 0;
                // Labels 0 to 3 take the life, identification, behavior and relation scores in
                // that order, and any further label gets 0. Each label's color comes from the same
                // index in radarviewColors, and is 0 when that entry has no resource.
                for (int i = 0; i < labelValueArr.length; i++) {
                    double value = 0;
                    switch (i) {
                        case 0:
                            value = personaEntity.getLife();
                            break;
                        case 1:
                            value = personaEntity.getIdentification();
                            break;
                        case 2:
                            value = personaEntity.getBehavior();
                            break;
                        case 3:
                            value = personaEntity.getRelation();
                            break;
                        default:
                            break;
                    }
                    totalValue = totalValue + value;
                    labelValues.add(new LabelValue(labelValueArr[i], value, typedArray.getResourceId(i, 0)));
                }
                // The TypedArray is recycled once all colors are read, as the platform requires.
                typedArray.recycle();
                // The total is truncated once, then divided by 4 in integer math, whatever the label
                // count. For example, a total of 250.9 shows 62.
                String centerText = "" + (int) totalValue / 4;
                // 雷达图至少需要三个数据
                if (labelValues.size() < 3) {
                    throw new RuntimeException("The number of data can not be less than 3");
                }
                radarView.items = labelValues;
                radarView.centerText = centerText;
                // sides is assigned inside the expression, and the full circle is split evenly
                // among them. For example, 4 labels give a step of π/2.
                radarView.angleStep = (float) (Math.PI * 2 / (radarView.sides = labelValues.size()));
                radarView.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_user_portrait;
    }

    @Override
    public BaseRequest createPresenter() {
        return new UserRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        spreadSize = AppConfig.screenWidth - AppUtils2.getPixelDimension(R.dimen.dp_56);
        // The same params object is given to both views, so they overlap exactly, centered
        // horizontally under a dp_15 top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(spreadSize, spreadSize);
        params.setMargins(0, AppUtils2.getPixelDimension(R.dimen.dp_15), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        spreadView.setLayoutParams(params);
        radarView.setLayoutParams(params);
        showLoading();
        UserRequest request = (UserRequest) presenter;
        // The request goes out only while the presenter reports its view as attached.
        if (request.isViewAttached()) {
            request.execute(ApiProvider.getInstance().createRequest("/user/persona"), "/user/persona");
        }
    }
}
