/*
 * Binds FeedbackActivity to its layout and holds the submit step. The content input and image grid
 * go to the activity's fields. A tap on tv_btn checks the content, joins the uploaded picture
 * paths and posts them with the text to /user/feedback through the activity's SettingsRequest
 * presenter. The toolbar, button and root are looked up so that missing ids fail here; only the
 * button view is kept, for unbind.
 */
package com.galrinor.play.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.request.SettingsRequest;
import app.network.ApiProvider;
import app.text.view.helper.TextHelper;

import app.util.AppUtils2;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrinor.play.R;
import com.galrinor.play.widget.MyToolBar;

import java.util.Map;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View viewBtn;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    MyToolBar myToolBar = Utils.castView(Utils.findRequiredView(source, R.id.myToolBar, "field 'myToolBar'"), R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.etContent = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    TextView tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Empty content only marks the field; pictures are not required.
        String content = TextHelper.getText(target.etContent);
        if (TextUtils.isEmpty(content)) {
          TextHelper.markEmpty(target.etContent);
        } else {
          // 拼接已上传图片的路径,跳过占位图
          String pathString = "";
          // Example: [x.jpg, placeholder, y.jpg] gives "x.jpg,y.jpg". A list holding only the
          // placeholder gives "", which is still sent as image.
          for (int i = 0; i < target.imageEntities.size(); i++) {
            if (!target.imageEntities.get(i).getPath().equals(target.defaultImagePath)) {
              // The first path is taken as it is, so the result has no leading comma.
              if (pathString.equals("")) {
                pathString = target.imageEntities.get(i).getPath();
              } else {
                pathString = TextHelper.joinBuilder(pathString, ",").append(target.imageEntities.get(i).getPath()).toString();
              }
            }
          }
          // The activity hides this loading in its handlers for /user/feedback.
          target.showLoading();
          Map<String, Object> paramMap = AppUtils2.getCachedMap();
          paramMap.put("content", content);
          paramMap.put("image", pathString);
          SettingsRequest request = (SettingsRequest) target.presenter;
          // Nothing is sent while the presenter reports no attached view.
          if (request.isViewAttached()) {
            // The same path string is used as the presenter tag, which FeedbackActivity matches in
            // onRequestError and onRequestSuccess.
            request.execute(ApiProvider.getInstance().post("/user/feedback", paramMap), "/user/feedback");
          }
        }
      }
    });
    LinearLayout layoutRoot = Utils.castView(Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'"), R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;

    // Only the button listener needs detaching; no listeners were set on the other views here.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
