/*
 * Edits the user's nickname. The field is prefilled with the current nickname. Confirm sends it,
 * with the current avatar and the stored description, through UserRequest.editBasicInfo. A
 * successful reply saves the nickname to preferences, posts UserInfoChangedEvent and closes the
 * screen. The close icon only empties the field.
 */
package com.galrinor.play.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.core.activity.mine.NicknameTextWatcher;
import app.event.UserInfoChangedEvent;
import app.network.request.BaseRequest;
import app.network.request.UserRequest;
import app.track.EventSink;
import app.util2.KeyboardAdjuster;
import app.util2.PrefsManager;
import app.text.view.helper.TextHelper;

import app.util.AppUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrinor.play.R;
import com.galrinor.play.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/**
 * 编辑信息页面
 */
public class EditInfoActivity extends BaseActivity implements EventSink {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public BaseRequest createPresenter() {
        return new UserRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardAdjuster(this, R.id.layout_root);
        // The title, prompt and input visibility are set here in code rather than taken from the
        // layout.
        setToolbarTitle("更改昵称");
        tvTitle.setText("请输入您的昵称");
        etNickname.setVisibility(View.VISIBLE);
        etNickname.setText(app.util2.AppUtils2.getNickname());

        // The watcher is attached after setText, so it does not see the prefilled value.
        TextWatcher watcher = new NicknameTextWatcher(this);
        etNickname.addTextChangedListener(watcher);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                etNickname.setText("");
                break;
            case R.id.tv_confirm:
                String nickname = TextHelper.getText(etNickname);
                PrefsManager prefsManager = PrefsManager.getInstance(1);
                // The description is read before the empty check and sent back unchanged. The
                // request carries nickname, avatar and desc, but only the nickname comes from this
                // screen.
                String desc = (String) prefsManager.get("desc", "");

                if (TextUtils.isEmpty(nickname)) {
                    TextHelper.markEmpty(etNickname);
                    return;
                }
                // Hidden again by either result handler for /user/edit-basic-info.
                showLoading();
                Map<String, Object> paramMap = AppUtils2.getCachedMap();
                paramMap.put("nickname", nickname);
                paramMap.put("avatar", app.util2.AppUtils2.getHeader());
                paramMap.put("desc", desc);
                ((UserRequest) presenter).editBasicInfo(paramMap);
                break;
        }
    }

    @Override
    public void onRequestError(String message, String url, Object body) {
        switch (url) {
            case "/user/edit-basic-info":
                hideLoading();
                break;
        }
    }

    @Override
    public void onRequestSuccess(Object data, String url, Object body) {
        switch (url) {
            case "/user/edit-basic-info":
                hideLoading();
                //修改成功
                String nickname = TextHelper.getText(etNickname);
                PrefsManager prefsManager = PrefsManager.getInstance(1);
                prefsManager.put("nickname", nickname);
                //发送用户信息修改事件
                EventBus.getDefault().post(new UserInfoChangedEvent());
                finish();
                break;
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
