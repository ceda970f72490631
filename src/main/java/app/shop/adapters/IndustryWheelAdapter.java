/*
 * Feeds a wheel picker with industry names: it reports the count, returns the name at a position,
 * and finds a position by name.
 */
package app.shop.adapters;

import com.galrinor.play.entity.IndustryEntity;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class IndustryWheelAdapter implements WheelAdapter {

    public List<IndustryEntity> industries;

    public IndustryWheelAdapter(List<IndustryEntity> list) {
        this.industries = list;
    }

    @Override
    public int getItemsCount() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return an empty string instead of throwing.
        return position >= 0 && position < industries.size() ? industries.get(position).getName() : "";
    }

    @Override
    public int indexOf(Object o) {
        // This is a linear scan returning the first equal name, or -1 when none matches. A null
        // name in the list throws here.
        for (int i = 0; i < industries.size(); i++) {
            if (industries.get(i).getName().equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
