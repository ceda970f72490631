/*
 * Converts dp to pixels through TypedValue.applyDimension.
 */
package app.shadow.core.util;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtils {

    /** dp to whole pixels for the context's display, truncated toward zero. */
    public static int dipToPx(int dp, Context context) {
        // At density 2.75, 3 dp gives 8.25 and returns 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
