/*
 * Adapter base for lists with a single row layout. The constructor registers one delegate that
 * accepts every item and forwards binding to the subclass's convert. Exceptions thrown by convert
 * are logged under the "adapter" tag and swallowed, so one failing item does not abort binding;
 * that row keeps whatever convert had set before it failed.
 */
package app.ui.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import java.util.List;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ItemViewDelegateManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public  abstract class DelegateAdapter<T> extends com.zhy.adapter.recyclerview.MultiItemTypeAdapter<T> {

    public  Context context;

    public abstract void convert(ViewHolder holder,T item,int position);

    public DelegateAdapter(Context context, int layoutId, List<T> data) {
        super(context, data);
        this.context=context;
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        ItemViewDelegate<T> adapterDelegate = new ItemViewDelegate<T>() {
            public int getItemViewLayoutId() {
                return layoutId;
            }

            public void convert(ViewHolder holder, T item, int position) {
                try{
                    DelegateAdapter.this.convert(holder, item, position);
                }catch (Exception e){
                    Log.e("adapter",e.toString());
                }
            }

            // Matches every item at every position.
            public boolean isForViewType(T item, int position) {
                return true;
            }
        };
        addItemViewDelegate(adapterDelegate);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        ItemViewDelegateManager<T> manager = this.mItemViewDelegateManager;
        // The position handed on is the holder's adapter position, not the position argument.
        int itemViewType = holder.getAdapterPosition();

        // The first delegate whose match returns true binds the item; if none matches, binding
        // fails with the manager's IllegalArgumentException.
        manager.convert(holder, item, itemViewType);
    }
}
