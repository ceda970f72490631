/*
 * Runs a six-box password entry and counts the filled boxes in index, which advance, the
 * delete-key handler and focusCurrent all read and move. All six boxes share one PwdTextWatcher.
 * advance, given a view, moves the highlight and focus to the next box, and on the sixth digit
 * joins the box texts into code. It then steers focus or the keyboard through a PwdActivity
 * listener. The delete key empties the last filled box and steps index back, while a container tap
 * refocuses the current box, clears the other view's highlight and may show the keyboard.
 */
package com.galrinor.play.widget.pwd;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils2;

import com.galrinor.play.R;
import com.galrinor.play.activity.wallet.PwdActivity;

import app.city.callback.PwdListener;
import app.ui.password.PwdTextWatcher;

public class MyPwdView extends LinearLayout implements View.OnClickListener {
    public TextView title;
    public MyTextView digit1;
    public MyTextView digit2;
    public MyTextView digit3;
    public MyTextView digit4;
    public MyTextView digit5;
    public MyTextView digit6;
    /**
     * TextWatcher callbacks get no view argument, so this one instance, built with this view, sees
     * changes from all six boxes alike.
     */
    public TextWatcher watcher;
    public LinearLayout container;
    /**
     * Must be a PwdActivity to be useful: advance and onClick cast it to reach pwdFirst, pwdSecond
     * and tvBtn, so any other PwdListener throws ClassCastException there; null skips that work.
     */
    public PwdListener listener;

    /**
     * Number of filled boxes, 0 to 6, so box index+1 is the one awaiting input; advance raises it
     * by one up to 6, the delete handler lowers it by one down to 0.
     */
    public int index = 0;
    /**
     * 1 selects the first-entry branch in advance and onClick; every other value takes the other
     * branch.
     */
    public int type;

    /**
     * Empty until advance sees the sixth digit; deleting digits afterwards does not clear it.
     */
    public String code = "";

    public MyPwdView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below find them through the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pwd2, this);
        title = view.findViewById(R.id.tv_title1);
        digit1 = (MyTextView) view.findViewById(R.id.digit1);
        digit2 = (MyTextView) view.findViewById(R.id.digit2);
        digit3 = (MyTextView) view.findViewById(R.id.digit3);
        digit4 = (MyTextView) view.findViewById(R.id.digit4);
        digit5 = (MyTextView) view.findViewById(R.id.digit5);
        digit6 = (MyTextView) view.findViewById(R.id.digit6);
        container = (LinearLayout) view.findViewById(R.id.ll_container);
        // Only the container gets the click listener, so taps on it reach onClick below.
        container.setOnClickListener(this);
        watcher = new PwdTextWatcher(MyPwdView.this);
        digit1.addTextChangedListener(watcher );
        digit2.addTextChangedListener(watcher);
        digit3.addTextChangedListener(watcher);
        digit4.addTextChangedListener(watcher);
        digit5.addTextChangedListener(watcher);
        digit6.addTextChangedListener(watcher);
    }

    /**
     * For a delete press with index k from 1 to 6, box k (the last filled one) is emptied, focused
     * and highlighted, and index becomes k-1; for example index 3 clears digit3 and leaves 2. The
     * event still goes through super, so it is not consumed here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听按键删除
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() != KeyEvent.ACTION_UP) {
            // At index 0 no box is filled, so the default branch changes nothing.
            switch (index) {
                case 1:
                    index--;
                    digit1.setText("");
                    digit1.requestFocus();
                    digit1.setBackgroundResource(R.drawable.box_white_focused);
                    // The box to the right loses its highlight because focus has moved back from
                    // it.
                    digit2.setBackgroundResource(R.drawable.box_white_normal);
                    break;
                case 2:
                    index--;
                    digit2.setText("");
                    digit2.requestFocus();
                    digit2.setBackgroundResource(R.drawable.box_white_focused);
                    digit3.setBackgroundResource(R.drawable.box_white_normal);
                    break;
                case 3:
                    index--;
                    digit3.setText("");
                    digit3.requestFocus();
                    digit3.setBackgroundResource(R.drawable.box_white_focused);
                    digit4.setBackgroundResource(R.drawable.box_white_normal);
                    break;
                case 4:
                    index--;
                    digit4.requestFocus();
                    digit4.setText("");
                    digit4.setBackgroundResource(R.drawable.box_white_focused);
                    digit5.setBackgroundResource(R.drawable.box_white_normal);
                    break;
                case 5:
                    index--;
                    digit5.setText("");
                    digit5.requestFocus();
                    digit5.setBackgroundResource(R.drawable.box_white_focused);
                    digit6.setBackgroundResource(R.drawable.box_white_normal);
                    break;
                // Box six has no right neighbour, so only its own highlight is set.
                case 6:
                    index--;
                    digit6.setText("");
                    digit6.requestFocus();
                    digit6.setBackgroundResource(R.drawable.box_white_focused);
                    break;

                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    // 输入一位后切换到下一格，输满六位后拼出密码
    public static void advance(MyPwdView pwdView, int position) {
        // Static, so it works through the given view's fields; at index k from 0 to 4 it
        // unhighlights box k+1, focuses and highlights box k+2 and raises index, and at 6 the
        // default branch ignores further calls.
        switch (pwdView.index) {
            case 0:
                pwdView.index++;
                pwdView.digit1.setBackgroundResource(R.drawable.box_white_normal);
                pwdView.digit2.requestFocus();
                pwdView.digit2.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 1:
                pwdView.index++;
                pwdView.digit2.setBackgroundResource(R.drawable.box_white_normal);
                pwdView.digit3.requestFocus();
                pwdView.digit3.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 2:
                pwdView.index++;
                pwdView.digit3.setBackgroundResource(R.drawable.box_white_normal);
                pwdView.digit4.requestFocus();
                pwdView.digit4.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 3:
                pwdView.index++;
                pwdView.digit4.setBackgroundResource(R.drawable.box_white_normal);
                pwdView.digit5.requestFocus();
                pwdView.digit5.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 4:
                pwdView.index++;
                pwdView.digit5.setBackgroundResource(R.drawable.box_white_normal);
                pwdView.digit6.requestFocus();
                pwdView.digit6.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 5:
                // Index becomes 6 here, so code is built once and not again until deletions lower
                // index.
                pwdView.index++;
                // Texts are joined in box order; boxes holding 1 to 6 give code "123456".
                StringBuilder pwd = new StringBuilder();
                pwd.append(pwdView.digit1.getText().toString());
                pwd.append(pwdView.digit2.getText().toString());
                pwd.append(pwdView.digit3.getText().toString());
                pwd.append(pwdView.digit4.getText().toString());
                pwd.append(pwdView.digit5.getText().toString());
                pwdView.code = pwd.append(pwdView.digit6.getText().toString()).toString();
                // With no listener, code is still stored but neither focus nor keyboard is
                // changed.
                if (pwdView.listener != null) {
                    // focusCurrent on pwdSecond uses that view's own index, which is 0 on a view
                    // with no input yet, so its first box gets focus.
                    if (pwdView.type == 1) {    //设置一次密码,准备设置二次密码界面
                        ((PwdActivity) pwdView.listener).pwdFirst.resetBackgrounds();
                        ((PwdActivity) pwdView.listener).pwdSecond.focusCurrent();
                    } else {
                        ((PwdActivity) pwdView.listener).pwdSecond.resetBackgrounds();
                        //自动弹出
                        PwdActivity activity= ((PwdActivity) pwdView.listener);
                        // On any other type, the second view's highlights are cleared before showKeyboard
                        // is called with the activity and its tvBtn.
                        AppUtils2.showKeyboard(activity, ((PwdActivity) pwdView.listener).tvBtn);
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * *******************************背景颜色切换**************************************
     */
    public void resetBackgrounds() {
        // Puts all six boxes back to the normal background without touching focus, text or index;
        // callers use it on the view not being typed in.
        digit1.setBackgroundResource(R.drawable.box_white_normal);
        digit2.setBackgroundResource(R.drawable.box_white_normal);
        digit3.setBackgroundResource(R.drawable.box_white_normal);
        digit4.setBackgroundResource(R.drawable.box_white_normal);
        digit5.setBackgroundResource(R.drawable.box_white_normal);
        digit6.setBackgroundResource(R.drawable.box_white_normal);
    }

    public void focusCurrent() {
        // Index 5 and 6 both land on box six, since at 6 no box is left to fill; the other boxes
        // keep whatever background they had.
        switch (index) {
            case 0:
                digit1.requestFocus();
                digit1.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 1:
                digit2.requestFocus();
                digit2.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 2:
                digit3.requestFocus();
                digit3.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 3:
                digit4.requestFocus();
                digit4.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 4:
                digit5.requestFocus();
                digit5.setBackgroundResource(R.drawable.box_white_focused);
                break;
            case 5:
            case 6:
                digit6.requestFocus();
                digit6.setBackgroundResource(R.drawable.box_white_focused);
                break;

            default:
                break;
        }
    }
    /**************************************************************对外方法*******************************************************************/
    public void setListener(PwdListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setTvTitle(String title) {
        this.title.setText(title);
    }

    public String getCode() {
        return this.code;
    }

    /**
     * On a container tap this view's current box is focused, the activity's other password view
     * loses its highlight, and the keyboard is shown only when the measured visible frame reaches
     * far enough down; all but the first step need a listener.
     */
    @Override
    public void onClick(View v) {
        //主动获取焦点
        focusCurrent();
        if (listener != null) {
            // A type 1 view is the first entry, so the second view is unhighlighted; otherwise the
            // first one is.
            if (type == 1) {
                ((PwdActivity) listener).pwdSecond.resetBackgrounds();
            } else {
                ((PwdActivity) listener).pwdFirst.resetBackgrounds();
            }
            // Full decor height, the reference for the two-thirds threshold below.
            int mHeight = ((PwdActivity) listener).getWindow().getDecorView().getHeight();
            // getWindowVisibleDisplayFrame fills rect with the window area not covered by system
            // windows such as the soft keyboard, so rect.bottom moves up while it is shown.
            Rect rect = new Rect();
            ((PwdActivity) listener).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Multiplying before dividing keeps integer precision: 1000 gives 666, where 2 / 3
            // first would give 0.
            int disHeight = mHeight * 2 / 3;
            //计算虚拟按键高度
            DisplayMetrics metrics = new DisplayMetrics();
            ((PwdActivity) listener).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            ((PwdActivity) listener).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // Height that getMetrics leaves out compared with getRealMetrics, or 0 when the real
            // height is not larger; it is added to rect.bottom before the comparison.
            int diff = realHeight > usableHeight ? realHeight - usableHeight : 0;
            //计算挤掉的高度
            int overKeyHeight = rect.bottom + diff;
            // Example with decor 1920 and diff 126. With the keyboard hidden, rect.bottom 1794
            // gives 1920, which is at least 1280, so showKeyboard runs. With the keyboard shown,
            // rect.bottom 1000 gives 1126, so it does not run.
            if (disHeight - overKeyHeight <= 0) {
                AppUtils2.showKeyboard(((PwdActivity) listener), ((PwdActivity) listener).tvBtn);
            }
        }
    }
}
