/*
 * Builds a pager of four fixed listing tabs, each given a type id, a localized name and a grid
 * default view, and hands them to a TabPagerAdapter whose child fragments fill the pages.
 * onCreateView inflates the layout, looks up the pager and the sliding tab strip, and throws an
 * exception naming the first view it could not find. For an Arabic default locale the tab list is
 * reversed and the pager opens on its last page, so the buy-now tab is still the one shown first.
 * onActivityResult passes results for request 787 on to the page that is currently visible.
 */
package app.bidding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.TabPagerAdapter
import com.ralvodex.mzadyemen.fragments.BaseFragment
import com.ralvodex.widgets.SlidingTabLayout

import app.views.HeaderBinding

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class CategoryTabFragment : BaseFragment() {
    lateinit var binding: HeaderBinding

    var items: ArrayList<CategoryAdvertiseType> = ArrayList()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 787) {
                val fragmentManager = childFragmentManager
                // Finds the visible page by the "android:switcher:<pager id>:<position>" tag, the
                // form FragmentPagerAdapter gives its pages, in the child manager that owns them.
                // If no fragment has that tag, the result is dropped.
                val currentFragment = fragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (binding.viewPager as ViewPager).currentItem)
                if(currentFragment != null)
                    currentFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?


    ): View? {
        val root= inflater.inflate(
            R.layout.fragment_category_fragment,
            container, false
        )
        // missingId holds the id to report. It starts at the pager and switches to the tab strip
        // once the pager is found, so the final exception names whichever lookup failed first.
        var missingId = R.id.viewPager
        val viewPager = ViewBindings.findChildViewById<ViewPager>(root, R.id.viewPager)
        if (viewPager != null) {
            val layout = root as RelativeLayout
            val tabLayout = ViewBindings.findChildViewById<SlidingTabLayout>(root, 2131429613)
            if (tabLayout != null) {
                // Later code reaches the pager and tab strip only through this binding, casting
                // each back to its view type.
                binding= HeaderBinding(layout, 19, viewPager, tabLayout)

                if (items == null) {
                    items = ArrayList<CategoryAdvertiseType>()
                }

                // Type ids are not in tab order: buy now "0", sealed bidding "3", public "2", sale
                // at price "1". A tab's position therefore differs from its type id; the second
                // tab, for example, carries "3".
                var item:CategoryAdvertiseType= CategoryAdvertiseType()
                item.setCategoryAdvertiseTypeId("0");
                item.setCategoryAdvertiseTypeName( getString(R.string.buy_now));
                item.setCategoryAdvertiseTypeDefaultView("grid");
                items.add(item);


                var item2:CategoryAdvertiseType= CategoryAdvertiseType()
                item2.setCategoryAdvertiseTypeId("3");
                item2.setCategoryAdvertiseTypeName( getString(R.string.sealed_bidding));
                item2.setCategoryAdvertiseTypeDefaultView("grid");
                items.add(item2);

                var item3:CategoryAdvertiseType= CategoryAdvertiseType()
                item3.setCategoryAdvertiseTypeId("2");
                item3.setCategoryAdvertiseTypeName( getString(R.string.public_book));
                item3.setCategoryAdvertiseTypeDefaultView("grid");
                items.add(item3);

                var item4:CategoryAdvertiseType= CategoryAdvertiseType()
                item4.setCategoryAdvertiseTypeId("1");
                item4.setCategoryAdvertiseTypeName( getString(R.string.sale_at_price));
                item4.setCategoryAdvertiseTypeDefaultView("grid");
                items.add(item4);

                // Arabic shows the tabs in reverse order
                if (Locale.getDefault().language == "ar") {
                    if (items != null) {
                        Collections.reverse(items)
                    }
                }
                // Pages are created in the child fragment manager, which is why onActivityResult
                // looks for the visible page there.
                val adapter = TabPagerAdapter(getChildFragmentManager(), 1)
                adapter.setItems(items)

                (binding.viewPager as ViewPager).setAdapter(adapter)


                (binding.viewPager as ViewPager).setOffscreenPageLimit(items.size)
                (binding.tabLayout as SlidingTabLayout).setViewPager(binding.viewPager as ViewPager)
                // With four tabs items.size is 4, one past the last index, and ViewPager clamps
                // that to page 3. After the reversal page 3 holds the buy-now tab, just as page 0
                // does in other locales.
                if (Locale.getDefault().language == "ar") {
                    (binding.viewPager as ViewPager).setCurrentItem(items.size)
                } else {
                    (binding.viewPager as ViewPager).setCurrentItem(0)
                }

                (binding.tabLayout as SlidingTabLayout).setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                return root
            }
            // Reached only when the pager was found but the tab strip was not, so the reported id
            // moves to the tab strip.
            missingId = 2131429613
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }


}
