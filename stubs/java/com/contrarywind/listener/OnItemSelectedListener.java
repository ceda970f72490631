// Stand-in for com.contrarywind:wheelview (not served by the registry): told which item a WheelView settled on after the user scrolled it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
