/*
 * Base for fragments that inflate a layout, create a presenter, size an optional status-bar
 * spacer, bind views with ButterKnife and then hand off to initView. Subclasses supply the layout
 * id, the presenter and the setup. onDestroyView detaches the presenter and unbinds the views, and
 * the context reference is cleared on detach and on destroy. Permission results are funnelled into
 * the single onPermissionResult hook.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.network.request.BaseRequest;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrinor.play.R;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<T extends BaseRequest> extends Fragment implements View.OnClickListener {
    public WeakReference<Context> contextRef;
    public T presenter;

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void initView(View view, Bundle savedInstanceState);

    public View contentView;

    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 when that resource
     * id is not found, which leaves the spacer with no height.
     */
    public int getStatusBarHeight(Activity activity) {
        Resources resource = activity.getResources();
        int resourceId = resource.getIdentifier("status_bar_height",
                "dimen", "android");//获取 status_bar_height 的资源id，然后返回实际的高度数值
        int height = 0;
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        // Each fragment on this base forces its activity into portrait whenever its view is
        // created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        contextRef = new WeakReference<Context>(getContext());
        View view = inflater.inflate(getLayoutId(), container, false);
        // Created before binding and before initView, so initView can already use it.
        presenter =  createPresenter();
        // The spacer is optional. When present, its height is set only if its parent is a
        // LinearLayout or a RelativeLayout, because the layout params class must match the parent;
        // under any other parent it stays as inflated.
        contentView=(View) view.findViewById(R.id.statusBarView);
        if (contentView!=null){
            if (contentView.getParent() instanceof LinearLayout) {
                contentView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight(getActivity())));
            }else if (contentView.getParent() instanceof RelativeLayout) {
                contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight(getActivity())));
            }
        }
        // Binding comes before initView so the ButterKnife fields are set when initView runs; the
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        this.contextRef = null;
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views are unbound: its callback and activity are
        // cleared and its cancelled flag is set.
        if (presenter!=null){
            presenter.callback = null;
            presenter.cancelled = true;
            presenter.mActivity = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.contextRef = null;
        super.onDetach();
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onPermissionResult() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both branches call onPermissionResult, so it runs whether or not the first permission
        // was granted, and also on an empty result; an override must check the grant state itself.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionResult();
        } else {

            onPermissionResult();
        }
    }



}
