package app.ui.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import java.util.List;

import d.n.a.a.d.a_2;
import d.n.a.a.d.b_2;
import d.n.a.a.d.c_2;

/**
 * Single-layout adapter: every item is bound by convert with the layout id given to the
 * constructor.
 */
public  abstract class DelegateAdapter<T> extends d.n.a.a.c_2<T> {

    public  Context context;

    public abstract void convert(c_2 holder,T item,int position);

    public DelegateAdapter(Context context, int layoutId, List<T> data) {
        super(context, data);
        this.context=context;
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        a_2 adapterDelegate = new a_2<T>() {
            public int b() {
                return layoutId;
            }

            // Exceptions from convert are logged and swallowed, so a failing row stays partly
            // bound instead of crashing the list.
            public void c(c_2 holder, T item, int position) {
                try{
                    DelegateAdapter.this.convert(holder, item, position);
                }catch (Exception e){
                    Log.e("adapter",e.toString());
                }
            }

            // Matches every item, so this delegate handles all rows.
            public boolean a(T item, int position) {
                return true;
            }
        };
        b_2 manager=super.c;
        manager.a.f(manager.a.g(), adapterDelegate);
    }
    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        T item = b_4.get(position);
        b_2 manager = this.c;
        // The holder's adapter position is what reaches the delegates, not the position argument.
        int itemViewType = holder.getAdapterPosition();
        int delegatesCount = manager.a.g();

        // The first delegate whose match returns true binds the item; if none matches, binding
        // fails with the exception below.
        for(int i = 0; i < delegatesCount; ++i) {
            a_2<T> delegate = (a_2<T>) manager.a.h(i);
            if (delegate.a(item, itemViewType)) {
                delegate.c(holder, item, itemViewType);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + itemViewType
                + " in data source");
    }
}
