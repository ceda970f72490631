package app.ui.listener;

import android.content.Context;
import android.content.Intent;

import com.galrinor.play.activity.ScanActivity;

/**
 * Keeps the intent it was given. The activity argument is not stored.
 */
public class ScanLoader extends b.p.b.a_2 {
    public final Intent intent;

    public ScanLoader(ScanActivity activity, Context context, Intent intent) {
        super(context);
        this.intent = intent;
    }
}
