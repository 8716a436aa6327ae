/*
 * Builds one CategoryProductListFragment per entry of items for a pager, and labels each tab with
 * that entry's type name. getItem reads the entry's default view and, when priceList has an entry
 * at the same position, that entry's comma-price value. It then packs the entry, a company flag,
 * source and that value into the fragment's argument Bundle. The size of items sets how many pages
 * the pager asks for.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.mzadyemen.fragments.CategoryProductListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One CategoryProductListFragment page per advert type in items. items, source and priceList must be set
 * before the pager asks for a count or a page.
 */
public final class AdsPagerAdapter extends FragmentPagerAdapter {

    public List items;
    public String source;
    public ArrayList priceList;

    public AdsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);

    }

    @Override
    public int getCount() {
        Log.d(AdsPagerAdapter.class.getName(), "Item_Size --> " + items.size());
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        String defaultView = ((CategoryAdvertiseType) items.get(position)).getCategoryAdvertiseTypeDefaultView();


        // Stays 0 unless priceList holds an entry at this position; with two price entries,
        // position 3 keeps 0.
        int defaultViewInPrice = 0;

        Log.d(AdsPagerAdapter.class.getName(), "DefaultView" + defaultView);

        if (priceList.size() > 0) {
            if (position < priceList.size()) {
                defaultViewInPrice = ((CategoryAdvertiseType) priceList.get(position)).getCategoryAdvertiseTypePriceWithComma();

                androidx.compose.ui.platform.j.r(defaultViewInPrice, "DefaultView_with_comma ", AdsPagerAdapter.class.getName());
            }
        }


        boolean isCompanyCategory;
        Fragment fragment;
        // Only a default view of "company", in any letter case, sets the flag; a null default view
        // throws here.
        if (defaultView.equalsIgnoreCase("company")) {
            isCompanyCategory = true;
        }else {isCompanyCategory = false;}
        fragment=new CategoryProductListFragment();

        Bundle bundle = new Bundle();
        // Each entry of items must be Parcelable as well as a CategoryAdvertiseType, or one of the
        // casts fails.
        bundle.putParcelable("object", (Parcelable) items.get(position));
        // The company flag is stored under the key "position"; it carries no position value.
        bundle.putBoolean("position",isCompanyCategory);
        bundle.putString("FROM", source);
        bundle.putInt("BOOL_PRICE_WITH_COMMA",defaultViewInPrice);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return ((CategoryAdvertiseType) items.get(position)).getCategoryAdvertiseTypeName();
    }
}
