/*
 * Shrinks a layout to the visible window area while the soft keyboard is open, and restores its
 * first measured height once the keyboard closes. The constructor finds the status bar height and
 * the layout, then registers a global-layout listener. That listener records the full height on
 * its first call and afterwards runs layoutKeyboard on every layout pass, resizing the view
 * through its own LayoutParams.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 输入框上浮
 * 用法：
 * 在需要使用的地方创建，不需要使用时，不需保存
 * activity:new KeyboardAdjuster(this, R.id.layout);//R.id.layout 根布局id
 * view:new KeyboardAdjuster(getActivity(), R.id.layout);包含在fragment中
 */
public class KeyboardAdjuster {
    public View contentView;
    public boolean firstLayout = true;
    public int lastVisibleHeight;/*记录上次可见区域的大小*/
    public int statusBarHeight;/*状态栏高度*/
    public int fullHeight;
    public ViewGroup.LayoutParams layoutParams;  //根布局参数

    public KeyboardAdjuster(Activity activity, int layoutId) {

        //获取状态栏高度
        int identifier = activity.getResources().getIdentifier("status_bar_height",
                "dimen",
                "android");
        // This throws Resources.NotFoundException if the platform has no status_bar_height
        // dimension, because the identifier is then 0.
        statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);

        FrameLayout parentLayout = activity.findViewById(android.R.id.content);
        contentView = parentLayout.findViewById(layoutId);

        // The listener is never removed, so it stays tied to the view tree; that is why the caller
        // need not keep this object.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                layoutKeyboard();  //当键盘弹出隐藏的时候会 调用此方法。
            }
        });
        layoutParams = contentView.getLayoutParams();
    }

    /**
     * 重新调整跟布局的大小
     */
    private void layoutKeyboard() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);// 计算出可见屏幕的高度
        int visibleHeight = rect.bottom - rect.top;
        // Skipping an unchanged height stops a loop, since requestLayout itself causes another
        // global layout pass.
        if (visibleHeight != lastVisibleHeight) {
            int height = fullHeight;
            int rootHeight = contentView.getHeight();
            int rootRootHeight = contentView.getRootView().getHeight();
            int diffHeight = rootRootHeight - visibleHeight;//软键盘高度
            // More than a quarter of the screen hidden counts as the keyboard being shown. With a
            // 2000 px root and 1200 px visible, 800 > 500, so the height becomes 1200 plus the
            // status bar height.
            if (diffHeight > rootRootHeight / 4) {  //软键盘显示
                layoutParams.height = rootRootHeight - diffHeight + statusBarHeight;
            } else {
                layoutParams.height = height;
            }
            contentView.requestLayout();  //重新布局
            lastVisibleHeight = visibleHeight;
        }
    }
}
