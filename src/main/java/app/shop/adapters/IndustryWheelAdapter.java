package app.shop.adapters;

import com.galrinor.play.entity.IndustryEntity;

import d.i.a.a_2;

import java.util.List;

/**
 * Wheel data for industry names.
 */
public class IndustryWheelAdapter implements a_2 {

    public List<IndustryEntity> industries;

    public IndustryWheelAdapter(List<IndustryEntity> list) {
        this.industries = list;
    }

    @Override
    public int a() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give "" instead of throwing.
        return position >= 0 && position < industries.size() ? industries.get(position).getName() : "";
    }
}
