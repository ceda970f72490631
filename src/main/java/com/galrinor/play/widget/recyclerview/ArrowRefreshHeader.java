/*
 * Pull-to-refresh header for a RecyclerView. It wraps an inflated inner layout whose height starts
 * at 0 and is grown or shrunk to reveal it, with bottom gravity so its content sits at the lower
 * edge as it opens. setState swaps between the arrow and a progress indicator, turns the arrow
 * with two 180 ms rotations and sets the status text, comparing the requested state with the
 * stored one. setVisibleHeight and animateVisibleHeight change only the inner layout's height, and
 * entering the refreshing state animates it to measuredHeight.
 */
package com.galrinor.play.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;

public class ArrowRefreshHeader extends LinearLayout {

    public LinearLayout headerView;

    public TextView statusTextView;
    /**
     * Starts at STATE_NORMAL (0); setState compares the requested state against this before
     * overwriting it.
     */
    public int state = STATE_NORMAL;

    public ImageView arrowImageView;
    public SimpleViewSwitcher progressViewSwitcher;
    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;

    /**
     * State codes used by setState. Any other int is still stored, shows the arrow and leaves the
     * status text unchanged.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    public Context context;

    /**
     * Read once at the end of initViews; entering the refreshing state animates the header open to
     * this height.
     */
    public int measuredHeight;

    public TextView timeTextView;

    public ArrowRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // 初始情况，设置下拉刷新view高度为0
        headerView = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(2131493070, null);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        // Height 0 keeps the header closed until setVisibleHeight grows it. Once the inflated
        // layout is a child, the findViewById calls below can reach its views through this view.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity keeps the inner layout at the lower edge while its height is still
        // smaller than its content.
        this.setGravity(Gravity.BOTTOM);
        // init the progress view.

        arrowImageView = (ImageView) findViewById(2131296614);

        statusTextView = findViewById(2131296737);
        statusTextView.setTextColor(Color.parseColor("#999999"));

        progressViewSwitcher = (SimpleViewSwitcher) findViewById(2131296616);
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        // Converts 30 dp to pixels with densityDpi / 160, so at 480 dpi the bar is 30 × 3 = 90 px
        // square; the int cast drops fractions.
        progressBar.setLayoutParams(new LayoutParams((int) (30 * (getContext().getResources().getDisplayMetrics().densityDpi / 160.0f)), (int) (30 * (getContext().getResources().getDisplayMetrics().densityDpi / 160.0f))));
        progressViewSwitcher.setView(progressBar);

        // init rotate up and rotate down animation
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, 1, 0.5f, 1, 0.5f);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so both rotations turn about the image
        // centre. fillAfter holds the arrow at its end angle until clearAnimation runs.
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
        //init the height of the refresh view
        timeTextView = (TextView) findViewById(2131296569);
        // The height measured here becomes measuredHeight, the target used when refreshing begins.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 获取headerview的高度
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Animates from the inner layout's current height to the given height over 300 ms, applying
     * each frame through setVisibleHeight, so negative targets end at 0.
     */
    public final void animateVisibleHeight(int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    public int getState() {
        return state;
    }

    /**
     * Reads the inner layout's height param, which is 0 until changed; this is the start value for
     * animateVisibleHeight.
     */
    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        return lp.height;
    }

    public void setArrowImageView(int resid) {
        arrowImageView.setImageResource(resid);
    }

    public void setArrowImageViewColor(int color) {
        arrowImageView.setColorFilter(color);
    }

    public void setProgressView(View view) {
        progressViewSwitcher.setView(view);
    }

    /**
     * Returns at once for an unchanged state, so repeated calls neither restart the arrow rotation
     * nor re-run the height animation.
     */
    public void setState(int state) {
        if (state == this.state) return;

        if (state == STATE_REFRESHING) {    // 显示进度
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(INVISIBLE);
            progressViewSwitcher.setVisibility(VISIBLE);
            animateVisibleHeight(measuredHeight);
        } else if (state == STATE_DONE) {
            arrowImageView.setVisibility(INVISIBLE);
            progressViewSwitcher.setVisibility(INVISIBLE);
        } else {    // 显示箭头图片
            arrowImageView.setVisibility(VISIBLE);
            progressViewSwitcher.setVisibility(INVISIBLE);
        }

        // Visibility above depends only on the new state, but these cases also test this.state,
        // which still holds the previous state at this point.
        switch (state) {
            case STATE_NORMAL:
                // Coming back from release-to-refresh, the arrow rotates down; coming back from
                // refreshing, its held rotation is cleared instead.
                if (this.state == STATE_RELEASE_TO_REFRESH) {
                    arrowImageView.startAnimation(rotateDownAnimation);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImageView.clearAnimation();
                }
                statusTextView.setText(2131755090);
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (this.state != STATE_RELEASE_TO_REFRESH) {
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateUpAnimation);
                    statusTextView.setText(2131755091);
                }
                break;
            case STATE_REFRESHING:
                statusTextView.setText(2131755178);
                break;
            case STATE_DONE:
                statusTextView.setText(2131755177);
                break;
            default:
        }
        // Stored last so that the checks above see the previous state.
        this.state = state;
    }

    public void setStatusTextViewColor(int color) {
        statusTextView.setTextColor(color);
    }

    public void setVisibleHeight(int height) {
        // For example, -15 becomes 0. Writing the params back re-lays out the header at the new
        // height.
        if (height < 0) height = 0;// must not be negative.
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }
}
