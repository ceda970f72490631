/*
 * A PopupWindow that records its content size after layout and can place itself relative to an
 * anchor view using horizontal and vertical alignment modes. showAtLocation stores the anchor and
 * offsets, sets sizeOnly to true and registers a one-shot global layout listener. That listener
 * records the size and, only when sizeOnly is false at layout time, computes aligned offsets and
 * calls update. dismiss animates the alpha value back to 1 through PopupAlphaListener when alpha
 * is below 1, and detaches the listener.
 */
package com.galrinor.play.widget.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import app.ui.popup.PopupAlphaListener;

public class SmartPopupWindow extends PopupWindow {
    public View anchorView;
    public Context context;
    /**
     * Set to -2 (WRAP_CONTENT) by the constructor until a layout pass stores the measured size.
     */
    public int contentHeight; // 窗口显示高度
    public int contentWidth; // 窗口显示宽度
    /**
     * A value of 1 places the popup left of the anchor, and verticalMode 2 falls to the default
     * branch, which leaves it below the anchor.
     */
    public int horizontalMode = 1; // 水平对齐的模式，相对于目标控件
    public int offsetX; // offsetX 水平方向偏移量
    public int offsetY; // offsetY 垂直方向偏移量
    public boolean sizeOnly = true;  //sizeOnly表示是否只计算弹出窗口显示的大小
    public int verticalMode = 2;  //垂直对齐的模式，相对于目标控件

    /**
     * Delegates with defStyleAttr 0.
     */
    public SmartPopupWindow(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    /**
     * Below 1, dismiss animates from this value back to 1; for example, 0.5 runs 0.5 to 1.0 over
     * 360 ms, with each frame passed to PopupAlphaListener.
     */
    public float alpha = 1f;

    @Override
    public void dismiss(){
        super.dismiss();
        if (!(alpha>=1.0f)) {
            PopupAlphaListener alphaListener = new PopupAlphaListener(this);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(alpha, 1.0F);
            alphaAnimator.addUpdateListener(alphaListener);
            alphaAnimator.setDuration(360);
            alphaAnimator.start();
        }
        // Removes the layout listener in case it was still registered when the popup was
        // dismissed.
        if (getContentView()!=null){
            getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        }
    }

    @Override
    public void showAtLocation(View anchorView, int gravity, int offsetX, int offsetY) {
        // The listener reads these fields later, so they are stored before showing. It is added
        // before super.showAtLocation so the first layout of the shown content is observed.
        this.sizeOnly = true;
        this.anchorView = anchorView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        super.showAtLocation(anchorView, gravity, offsetX, offsetY);
    }
    /**
     * Removes itself after one pass in both branches, so each showAtLocation call yields at most
     * one size capture and at most one repositioning.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The size is recorded before the sizeOnly check, so both fields hold the measured
            // size even in size-only mode.
            contentWidth=getContentView().getWidth();
            contentHeight = getContentView().getHeight();
            if (sizeOnly) {
                if (getContentView()!=null){
                    getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            }
            int contentWidth=SmartPopupWindow.this.contentWidth;
            int contentHeight=SmartPopupWindow.this.contentHeight;
            View anchorView=SmartPopupWindow.this.anchorView;
            int verticalMode=SmartPopupWindow.this.verticalMode;
            int horizontalMode=SmartPopupWindow.this.horizontalMode;
            int offsetX=SmartPopupWindow.this.offsetX;
            int offsetY=SmartPopupWindow.this.offsetY;
            // Offsets are relative to the anchor's bottom-left corner, as used by
            // update(View,...). Mode 0 centers horizontally (anchor 200, content 100: +100-50 =
            // +50), mode 1 ends at the anchor's left edge, mode 2 starts at its right edge, mode 4
            // aligns right edges (anchor 200, content 300: -100), and any other mode leaves the
            // left edges aligned.
            switch (horizontalMode) {
                case 0:
                    offsetX+=(anchorView.getWidth()/2)-(contentWidth/2);
                    break;
                case 1:
                    offsetX -= contentWidth;
                    break;
                case 2:
                    offsetX+=anchorView.getWidth();
                    break;
                case 4:
                    offsetX -= contentWidth- anchorView.getWidth();
                    break;
                default:
                    break;
            }
            // Mode 0 centers vertically on the anchor, mode 1 places the popup fully above it,
            // mode 3 aligns top edges, mode 4 aligns bottom edges, and any other mode keeps the
            // popup just below the anchor.
            switch (verticalMode) {
                case 0:
                    offsetY-=(anchorView.getHeight()/2)+(contentHeight/2);
                    break;
                case 1:
                    offsetY -= contentHeight + anchorView.getHeight();
                    break;
                case 3:
                    offsetY -= anchorView.getHeight();
                    break;
                case 4:
                    offsetY -= contentHeight;
                    break;
                default:
                    break;
            }
            // Moves and resizes the shown popup to the computed offsets and the measured content
            // size.
            update(anchorView, offsetX, offsetY, contentWidth, contentHeight);
            if (getContentView()!=null){
                getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public SmartPopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context=context;
        // Both sizes start as WRAP_CONTENT until a layout pass replaces them.
        this.contentHeight=-2;
        this.contentWidth=-2;


    }
}
