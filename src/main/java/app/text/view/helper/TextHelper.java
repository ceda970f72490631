/*
 * Static helpers with no shared state: null-tolerant reading of EditText text, StringBuilder
 * starters and an empty-field prompt.
 */
package app.text.view.helper;

import android.text.TextUtils;
import android.widget.EditText;

import app.util2.AppUtils2;

/**
 * Small text helpers for input fields and log/message building.
 */
public class TextHelper {

    /** The field's text without leading and trailing blanks; "" for a null field. */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        // trim drops leading and trailing characters up to space, so "  138 " returns "138".
        return editText.getText().toString().trim();
    }

    /** A new builder holding the given text. */
    public static StringBuilder startBuilder(String text) {
        // A null text throws NullPointerException from the StringBuilder constructor.
        return new StringBuilder(text);
    }

    /** A new builder holding head followed by separator. */
    public static StringBuilder joinBuilder(String head, String separator) {
        // Example: ("a", ", ") gives "a, "; a null separator is appended as the text "null".
        return new StringBuilder(head).append(separator);
    }

    /**
     * Points the user at a required field left empty: the field takes the focus and its hint
     * (for example "请输入手机号") is shown as a toast.
     */
    public static void markEmpty(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        CharSequence hint = editText.getHint();
        // Without a hint, only the focus moves.
        if (!TextUtils.isEmpty(hint)) {
            AppUtils2.showToast(hint.toString());
        }
    }
}
