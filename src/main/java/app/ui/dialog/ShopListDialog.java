/*
 * Bottom-anchored, full-width dialog listing shops in a vertical RecyclerView, with a ShopAdapter
 * built over the shops field. Tapping outside or on the close icon dismisses it. After the list
 * changes, the adapter must be notified, as ShopRefreshRunnable does.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.adapters.ShopAdapter;

import com.galrinor.play.R;
import com.galrinor.play.entity.ShopEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopListDialog extends Dialog {

    /**
     * Starts empty and is handed to the ShopAdapter during construction.
     */
    public List<ShopEntity> shops = new ArrayList<>();

    public RecyclerView recyclerView;

    public ImageView closeButton;

    public ShopAdapter adapter ;

    public ShopListDialog(Context context) {
        super(context, R.style.threshold_dialog);
        Window window = this.getWindow();
        setContentView(R.layout.dialog_shops);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        closeButton=(ImageView) findViewById(R.id.btn_close);
        recyclerView=(RecyclerView) findViewById(R.id.rv_product_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Uses card_shop as the row layout; it is set on the RecyclerView after the layout
        // manager.
        adapter=new ShopAdapter(context, R.layout.card_shop,shops);
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(new ShopDialogCloseListener(this));

    }


}
