/*
 * Opens a market details page when a shop's "open" view is tapped. The intent's id comes from the
 * adapter's targetPackage. The intent is restricted to the shop entity's package when that name is
 * non-empty, and it is started from the adapter's context.
 */
package app.shop.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galrinor.play.entity.ShopEntity;

public final class ShopMarketClickListener implements View.OnClickListener {
    public final ShopAdapter holder;
    public final ShopEntity entity;

    public ShopMarketClickListener(ShopAdapter holder, ShopEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        ShopAdapter shopAdapter = this.holder;
        ShopEntity shopEntity = this.entity;
        // The adapter's context must be an Activity. This cast is outside the try block, so a
        // ClassCastException here is not caught.
        Activity activity = (Activity) shopAdapter.context;
        String str = shopAdapter.targetPackage;
        String package_name = shopEntity.getPackage_name();
        try {
            String str2 = "market://details?id=";
            // An empty or null targetPackage makes the tap do nothing.
            if (!TextUtils.isEmpty(str)) {
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str);
                Uri parse = Uri.parse(sb.toString());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // open the details page in the chosen store app
                if (!TextUtils.isEmpty(package_name)) {
                    intent.setPackage(package_name);
                }
                intent.addFlags(268435456);
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            // Failures while building or starting the intent, such as no app handling it, are only
            // printed.
            e.printStackTrace();
        }
    }
}
