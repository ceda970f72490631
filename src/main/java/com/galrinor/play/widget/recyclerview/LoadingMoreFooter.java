/*
 * Footer for a RecyclerView list with two alternative rows: a loading row with a progress
 * indicator beside a hint text, and a footer row with an image over a text for empty or failed
 * loads. setState is the single switch that picks which row shows, hides the whole footer when
 * needed, fills texts and images from the configurable fields and enables the texts for clicks in
 * some states. The footer row is first sized to minHeight. setRecyclerviewHeight may stretch it
 * once to the list height, while setmTop makes it wrap content with margins. Both set hasMeasured,
 * which decides whether empty and network states show that row at once.
 */
package com.galrinor.play.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;

/**
 * Footer view showing the loading, no-more, no-data and no-network states.
 */
public class LoadingMoreFooter extends LinearLayout {

    public TextView loadingTextView;
    public TextView footerTextView;
    public SimpleViewSwitcher progressViewSwitcher;
    public com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    /**
     * State codes for setState. nowStatus records the last value passed, even one matching no
     * case, in which case nothing else changes.
     */
    private final static int STATE_LOADING = 1;
    private final static int STATE_COMPLETE = 0;
    private final static int STATE_LOADINGDONE = 2;
    private static final int STATE_NOMORE = 3;
    private static final int STATE_NODATA = 4;

    private static final int STATE_NONETWORK = 5;
    private static final int STATE_NONETWORK_ROW = 6;

    /**
     * STATE_RESET (-1) hides both rows as well as the footer. STATE_COMPLETE also hides the footer
     * but leaves the loading row VISIBLE.
     */
    private static final int STATE_RESET = -1;
    public ImageView footerImageView;
    public LinearLayout loadingContainer;
    public LinearLayout footerContainer;
    /**
     * Set by setmTop as the image's top margin and the footer text's bottom margin. While it is
     * nonzero, setRecyclerviewHeight does not stretch the footer row.
     */
    public int topMargin = 0;

    public String loadingHint;
    public String noMoreHint;
    public String loadingDoneHint;

    public int noDataPic;
    public String noDataStr;
    public int noNetworkPic;
    public String noNetworkStr;
    public int loadFailurePic;
    public String loadFailureStr;
    public int nowStatus = 0;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Multiplies by densityDpi / 160, e.g. 8 dp at 320 dpi gives 16 px. Callers cast the result to
     * int, dropping fractions.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public int recyclerviewHeight;
    /**
     * In both network states, true selects loadFailurePic and loadFailureStr, and false selects
     * noNetworkPic and noNetworkStr.
     */
    public boolean noNetwork=true;
    /**
     * Field initializers run after super() and before the constructor calls initView. Resources
     * are therefore available here, and minHeight is already set when initView sizes the footer
     * row with it.
     */
    public int minHeight = getResources().getDimensionPixelOffset(2131166864);
    //判断是否测量完成
    public boolean hasMeasured = false;

    public void initView() {
        setGravity(Gravity.CENTER);
        this.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only the no-network image and text get defaults here. loadFailurePic, loadFailureStr,
        // noDataPic and noDataStr stay 0 or null until their setters run.
        noNetworkPic = 2131623968;
        noNetworkStr = getResources().getString(2131755154);
        loadingContainer = new LinearLayout(getContext());
        addView(loadingContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingContainer.setGravity(Gravity.CENTER);
        // 8 dp of vertical padding around the loading row, converted with dpToPx.
        loadingContainer.setPadding(0, (int) dpToPx(8, getContext()), 0, (int) dpToPx(8, getContext()));
        progressViewSwitcher = new SimpleViewSwitcher(getContext());
        progressViewSwitcher.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        loadingIndicator = new com.wang.avi.AVLoadingIndicatorView(getContext());
        loadingIndicator.setIndicator("BallRotateIndicator");
        loadingIndicator.setIndicatorColor(getResources().getColor(2131099725));

        ViewGroup.LayoutParams progressLp = new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(2131166530),
                getResources().getDimensionPixelOffset(2131166530));
        loadingIndicator.setLayoutParams(progressLp);

        // The indicator sits inside the switcher, so setProgressView can replace it. setState
        // toggles the switcher's visibility, not the indicator's.
        progressViewSwitcher.setView(loadingIndicator);
        loadingContainer.addView(progressViewSwitcher);

        loadingTextView = new TextView(getContext());
        loadingTextView.setText(2131755099);
        loadingTextView.setPadding((int) dpToPx(50, getContext()), (int) dpToPx(10, getContext()), (int) dpToPx(50, getContext()), (int) dpToPx(10, getContext()));
        loadingTextView.setTextColor(Color.parseColor("#999999"));
        // Hints start empty, so the loading, loading-done and no-more states show blank text until
        // the matching setters are called.
        loadingHint = "";
        noMoreHint = "";
        loadingDoneHint = "";


        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParam.setMargins(0, 0, 0, 0);
        loadingTextView.setLayoutParams(tvParam);

        loadingContainer.addView(loadingTextView);

        // The footer row starts exactly minHeight tall; setMinHeight, setRecyclerviewHeight and
        // setmTop later replace these params.
        LayoutParams layoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, minHeight);
        footerContainer = new LinearLayout(getContext());
        this.addView(footerContainer);
        footerContainer.setGravity(Gravity.CENTER);
        footerContainer.setBackgroundColor(Color.TRANSPARENT);
        footerContainer.setOrientation(VERTICAL);
        footerContainer.setLayoutParams(layoutParams);
        footerImageView = new ImageView(getContext());
        footerTextView = new TextView(getContext());
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param3.setMargins(0, getResources().getDimensionPixelOffset(2131166419), 0, 0);
        footerTextView.setLayoutParams(param3);
        footerTextView.setGravity(Gravity.CENTER);
        footerTextView.setTextColor(getResources().getColor(2131099725));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param2.setMargins(0, 0, 0, 0);

        footerImageView.setLayoutParams(param2);
        footerContainer.addView(footerImageView);
        footerContainer.addView(footerTextView);
        // Hidden from the start; only the no-data and no-network states show this row.
        footerContainer.setVisibility(GONE);
        // Ends construction with the whole footer GONE and nowStatus at 0.
        this.setState(STATE_COMPLETE);
    }


    public int getNowStatus() {
        return nowStatus;
    }

    public void setFootViewBackgroundColor(int color){
        footerContainer.setBackgroundColor(color);
    }

    public void setFootViewLoadingBgColor(int color) {
        loadingContainer.setBackgroundColor(color);
    }

    /**
     * One listener serves both texts. setClick enables them only in STATE_NOMORE, STATE_NODATA and
     * STATE_NONETWORK_ROW. A disabled view does not run its click listener, so taps in other states
     * are ignored.
     */
    public void setListener(OnClickListener onClickListener) {
        loadingTextView.setOnClickListener(onClickListener);
        footerTextView.setOnClickListener(onClickListener);
    }

    public void setLoadFailurePic(int loadFailurePic) {
        this.loadFailurePic = loadFailurePic;
    }
    public void setLoadFailureStr(String loadFailureStr) {
        this.loadFailureStr = loadFailureStr;
    }

    public void setLoadingDoneHint(String hint) {
        this.loadingDoneHint = hint;
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }


    //设置列表的最小高度
    public void setMinHeight(int minHeight) {
        // Applies at once by replacing the footer row's params, overwriting any height set earlier
        // by setRecyclerviewHeight or setmTop. hasMeasured is left as it is.
        this.minHeight = minHeight;
        LayoutParams layoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, minHeight);
        footerContainer.setGravity(Gravity.CENTER);
        footerContainer.setLayoutParams(layoutParams);
    }

    public void setNoDataIv(int noDataPic) {
        this.noDataPic = noDataPic;
    }

    public void setNoDataTv(String noDataStr) {
        this.noDataStr = noDataStr;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setNoNetwork(boolean noNetwork) {
        this.noNetwork = noNetwork;
    }

    public void setProgressView(View view) {
        progressViewSwitcher.setView(view);
    }

    /**
     * Only the first call while topMargin is 0 does more than store the height, and it sets
     * hasMeasured even when nothing is resized. For example, with minHeight 400 and a list height
     * of 1200, the footer row becomes 1200 px tall; with a list height of 300, it keeps 400.
     */
    public void setRecyclerviewHeight(int recyclerviewHeight) {
        this.recyclerviewHeight = recyclerviewHeight;
        if(!hasMeasured && topMargin==0){
            hasMeasured = true;
            if(this.minHeight< recyclerviewHeight){
                LayoutParams layoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                footerContainer.setGravity(Gravity.CENTER);
                layoutParams.height = this.recyclerviewHeight;
                footerContainer.setLayoutParams(layoutParams);
            }
            // An empty or network state set before this first measurement left the row INVISIBLE;
            // it is revealed now that its size is settled.
            if(footerContainer.getVisibility() == View.INVISIBLE){
                footerContainer.setVisibility(VISIBLE);
            }
        }
    }

    /** Back to the hidden state, with both rows gone. */
    public void reset() {
        setState(STATE_RESET);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    /**
     * Sets every affected view's visibility in each case, so the outcome depends only on the new
     * state plus the hint, picture and flag fields, not on the previous state.
     */
    public void setState(int state) {
        nowStatus = state;
        switch (state) {
            case STATE_LOADING:
                progressViewSwitcher.setVisibility(View.VISIBLE);
                loadingTextView.setText(loadingHint);
                this.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                footerContainer.setVisibility(GONE);
                setClick(false);
                break;
            case STATE_COMPLETE:
                this.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                footerContainer.setVisibility(GONE);
                setClick(false);
                break;
            // INVISIBLE keeps the indicator's space so the done text stays in place; the no-more
            // case uses GONE, which lets the text shift.
            case STATE_LOADINGDONE:
                loadingTextView.setText(loadingDoneHint);
                progressViewSwitcher.setVisibility(View.INVISIBLE);
                this.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                footerContainer.setVisibility(GONE);
                setClick(false);
                break;
            case STATE_NOMORE:
                loadingTextView.setText(noMoreHint);
                progressViewSwitcher.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                footerContainer.setVisibility(GONE);
                setClick(true);
                break;
            case STATE_RESET:
                this.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                footerContainer.setVisibility(GONE);
                setClick(false);
                break;
            case STATE_NODATA:
                footerImageView.setImageResource(noDataPic);
                footerTextView.setText(noDataStr);
                progressViewSwitcher.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                // Before measurement, INVISIBLE reserves the row's space without drawing it, until
                // setRecyclerviewHeight makes it VISIBLE.
                if(hasMeasured){
                    footerContainer.setVisibility(VISIBLE);
                }else{
                    footerContainer.setVisibility(INVISIBLE);
                }
                setClick(true);
                break;
            case STATE_NONETWORK:
                if(noNetwork){
                    footerImageView.setImageResource(loadFailurePic);
                    footerTextView.setText(loadFailureStr);
                }else{
                    footerImageView.setImageResource(noNetworkPic);
                    footerTextView.setText(noNetworkStr);
                }
                progressViewSwitcher.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                if(hasMeasured){
                    footerContainer.setVisibility(VISIBLE);
                }else{
                    footerContainer.setVisibility(INVISIBLE);
                }
                // Unlike no-data, this full-size failure row leaves both texts disabled, so the
                // shared click listener does not fire.
                setClick(false);
                break;
            // Same text choice as STATE_NONETWORK, but it is shown as a single line in the loading
            // row, without the image, and is clickable.
            case STATE_NONETWORK_ROW:
                if(noNetwork){
                    loadingTextView.setText(loadFailureStr);
                }else{
                    loadingTextView.setText(noNetworkStr);
                }
                progressViewSwitcher.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                footerContainer.setVisibility(GONE);
                setClick(true);
                break;
        }
    }

    /**
     * Toggles the enabled flag of both texts together; setState calls this in every case, so the
     * flag always matches the current state.
     */
    private void setClick(boolean clickVisi){
        loadingTextView.setEnabled(clickVisi);
        footerTextView.setEnabled(clickVisi);
    }

    /**
     * The loading indicator follows the same colour as the two texts.
     */
    public void setTextColor(int color) {
        loadingTextView.setTextColor(color);
        footerTextView.setTextColor(color);
        loadingIndicator.setIndicatorColor(color);
    }

    /**
     * Switches the footer row to wrap its content, centred horizontally, and spaces it with
     * margins instead of a fixed height. Setting hasMeasured here stops a later
     * setRecyclerviewHeight from stretching it, even when top is 0.
     */
    public void setmTop(int top) {
        hasMeasured = true;
        this.topMargin = top;
        LayoutParams layoutParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        footerContainer.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text keeps the top margin from initView and gains top as its bottom margin, while
        // the image gets top above it. For example, top = 40 puts 40 px above the image and 40 px
        // below the text.
        param3.setMargins(0, getResources().getDimensionPixelOffset(2131166419), 0, topMargin);
        footerTextView.setLayoutParams(param3);
        footerTextView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param2.setMargins(0, topMargin, 0, 0);

        footerImageView.setLayoutParams(param2);

    }
}
