/*
 * Supplies a ViewPager2 with one page per category, keyed by the category's own id rather than its
 * position. getItemId and containsItem together let the FragmentStateAdapter match existing
 * fragments to categories after the list changes. replaceCategories swaps the contents and
 * triggers that rebind.
 */
package app.shop.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galrinor.play.entity.CategoryEntity;
import com.galrinor.play.fragment.ApplyFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPagerAdapter extends FragmentStateAdapter {
    /**
     * Held as passed in, not copied; replaceCategories clears and refills this same list object.
     */
    public List<CategoryEntity> categories;
    public FragmentManager fragmentManager;
    public Map<String, List<String>> tagMap=new HashMap<>();

    public String tag="sampleTag";

    public CategoryPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<CategoryEntity> shopList) {

        super(fragmentActivity);
        this.categories=shopList;
        this.fragmentManager=fragmentActivity.getSupportFragmentManager();
    }

    /**
     * Linear scan over the current list that is true only when some category has exactly this id,
     * so the pager drops fragments whose category is gone.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (int i=0;i<categories.size();i++) {
            if (categories.get(i).getId()==(itemId)){
                return true;
            }
        }
        return false;
    }

    /**
     * One ApplyFragment per category; it reads the category id from the "id" argument.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ApplyFragment fragment = new ApplyFragment();
        Bundle arguments = new Bundle();
        // The long id is narrowed to int for the argument.
        arguments.putInt("id", (int) categories.get(position).getId());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).getId();
    }


    /**
     * Clears, then adds, so the list holds exactly the given categories; notifyDataSetChanged then
     * makes the pager query the ids again.
     */
    public void replaceCategories(List<CategoryEntity> categories){
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }
}
