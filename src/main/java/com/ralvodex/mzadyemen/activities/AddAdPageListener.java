/*
 * Keeps the steps of the add-advertisement pager in sync with the activity each time a page
 * becomes visible, then advances the activity's progress indicator. On the category step it builds
 * a new PostAdCategoryAdapter from the activity's category list and selected id, then scrolls to
 * that category. On the filter step it reloads the filters. On the form step it sets the warning
 * banner, trims and rebinds the attachments, and reloads currencies from shared preferences,
 * preselecting the default one. The listener keeps no state of its own and writes straight into
 * the activity's and fragments' fields, and the form step's views are used without null checks.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.text.TextUtils;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.mzadyemen.fragments.AddAdvertiseStep1Fragment;
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment;
import com.ralvodex.mzadyemen.fragments.AdFilterFragment;
import com.ralvodex.models.Currency;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.utils.CategoryJsonParser;

import app.ui.adapters.PostAdCategoryAdapter;
import app.ui.adapters.CurrencyAdapter;
import app.ui.adapters.MediaAdapter;
import forms.AddEditFormState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddAdPageListener extends ViewPager2.OnPageChangeCallback {
    public final AddEditAdvertiseActivityNew activity;

    public AddAdPageListener(AddEditAdvertiseActivityNew addEditAdvertiseActivityNew) {
        this.activity = addEditAdvertiseActivityNew;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i6) {
        super.onPageSelected(i6);
        AddEditAdvertiseActivityNew addEditAdvertiseActivityNew = this.activity;
        // getFragmentAt can return null, for example before the page's fragment exists; then no
        // step is refreshed and only the progress animation below runs.
        Fragment fragmentAt = addEditAdvertiseActivityNew.getFragmentAt(i6);
        if (fragmentAt != null) {
            if (fragmentAt instanceof AddAdvertiseStep1Fragment) {
                AddAdvertiseStep1Fragment addAdvertiseStep1Fragment = (AddAdvertiseStep1Fragment) fragmentAt;
                ArrayList categories = addEditAdvertiseActivityNew.adCategories;
                int i7 = addEditAdvertiseActivityNew.selectedCategory;
                // The category adapter is rebuilt only once the fragment's list view has been
                // created; otherwise the step is left as it is.
                if (addAdvertiseStep1Fragment.categoryList != null) {
                    Activity context = addAdvertiseStep1Fragment.activity;
                    com.google.firebase.crashlytics.internal.common.CallbackDispatcher listener =
                            new com.google.firebase.crashlytics.internal.common.CallbackDispatcher(addAdvertiseStep1Fragment, 14);
                    PostAdCategoryAdapter adapter = new PostAdCategoryAdapter();
                    adapter.selectedId = -1;
                    // filteredCategories and allCategories are static, so this affects every
                    // PostAdCategoryAdapter. allCategories is a copy; filteredCategories is the
                    // activity's own list.
                    PostAdCategoryAdapter.filteredCategories = categories;
                    ArrayList arrayList = new ArrayList<>();
                    PostAdCategoryAdapter.allCategories = arrayList;
                    arrayList.addAll(categories);
                    adapter.activity = context;
                    // The earlier -1 is overwritten here by the activity's current selection,
                    // which the adapter and the scroll lookup below both read.
                    adapter.selectedId = i7;
                    adapter.host = listener;
                    // Each theme has its own pair of selected and normal icons, and night mode
                    // replaces both.
                    adapter.selectedIconRes = 2131231500;
                    adapter.normalIconRes = 2131231505;
                    if (LocaleHelper.isNightMode(context)) {
                        adapter.selectedIconRes = 2131231501;
                        adapter.normalIconRes = 2131231506;
                    }
                    addAdvertiseStep1Fragment.categoryAdapter = adapter;
                    addAdvertiseStep1Fragment.categoryList.setAdapter(adapter);
                    // A selection of 0 or less leaves the list where it is; for example,
                    // selectedCategory 7 with category 7 at index 3 of filteredCategories scrolls
                    // to 3.
                    if (i7 > 0) {
                        RecyclerView recyclerView = addAdvertiseStep1Fragment.categoryList;
                        PostAdCategoryAdapter categoryAdapter = addAdvertiseStep1Fragment.categoryAdapter;
                        // Position of the selected category, or 0 when none matches
                        int position = 0;
                        if (categoryAdapter.selectedId != -1) {
                            Iterator iterator = PostAdCategoryAdapter.filteredCategories.iterator();
                            while (iterator.hasNext()) {
                                Category category = (Category) iterator.next();
                                if (category.getCatId() == categoryAdapter.selectedId) {
                                    // indexOf searches the list again by equality and returns the
                                    // first equal element, which here is the category just matched
                                    // by id.
                                    position = PostAdCategoryAdapter.filteredCategories.indexOf(category);
                                    break;
                                }
                            }
                        }
                        recyclerView.scrollToPosition(position);
                    }
                }
            }
            if (fragmentAt instanceof AdFilterFragment) {
                ((AdFilterFragment) fragmentAt).loadFilters();
            }
            if (fragmentAt instanceof AddEditAdvertiseFragment) {
                AddEditAdvertiseFragment addEditAdvertiseFragment = (AddEditAdvertiseFragment) fragmentAt;
                // The English banner text is used only when the language is "en" (any letter
                // case); every other language gets the Arabic text.
                String mzad_add_adv_warning_message_en = LocaleHelper.getLanguage(addEditAdvertiseFragment.activity).equalsIgnoreCase("en") ? SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_add_adv_warning_message_en() : SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_add_adv_warning_message_ar();
                if (!TextUtils.isEmpty(mzad_add_adv_warning_message_en)) {
                    addEditAdvertiseFragment.titleLabel.setText(mzad_add_adv_warning_message_en);
                    addEditAdvertiseFragment.titleLabel.setVisibility(View.VISIBLE);
                } else {
                    addEditAdvertiseFragment.titleLabel.setVisibility(View.GONE);
                }
                addEditAdvertiseFragment.categoryContainer.setVisibility(View.VISIBLE);
                // Extra attachments are dropped from the end, so 12 items with a limit of 10 keep
                // the first 10; subList returns a view over the original list, not a separate
                // list.
                if (addEditAdvertiseFragment.categoryData.mediaItems.size() > AddEditAdvertiseFragment.getAttachmentLimit()) {
                    AddEditFormState addEditFormState = addEditAdvertiseFragment.categoryData;
                    addEditFormState.mediaItems = addEditFormState.mediaItems.subList(0, AddEditAdvertiseFragment.getAttachmentLimit());
                }
                Activity activity = addEditAdvertiseFragment.activity;
                List list = addEditAdvertiseFragment.categoryData.mediaItems;
                int attachmentLimit = AddEditAdvertiseFragment.getAttachmentLimit();
                com.huawei.location.c callback = addEditAdvertiseFragment.uploadCallback;
                // A new MediaAdapter is built on each visit to this page and bound to the trimmed
                // list, and the fragment keeps it in attachmentAdapter.
                MediaAdapter mediaAdapter = addEditAdvertiseFragment.attachmentAdapter = new MediaAdapter(activity, list, false, attachmentLimit, callback);
                addEditAdvertiseFragment.attachmentsList.setAdapter(mediaAdapter);
                ArrayList selectedCategories = addEditAdvertiseFragment.selectedCategories;
                // The list is cleared before being refilled, so coming back to this page does not
                // add the currencies a second time.
                selectedCategories.clear();
                String string = SharedPreferencesHelper.getInstance().getString("CurrencyJson", "");
                ArrayList arrayList2 = new ArrayList<>();
                // If the stored currency JSON is absent or malformed, the JSONException leaves an
                // empty currency list instead of failing the page change.
                try {
                    arrayList2.addAll(CategoryJsonParser.parseCurrencyData(new JSONObject(string)).getData());
                } catch (JSONException unused) {
                    arrayList2 = new ArrayList<>();
                }
                selectedCategories.addAll(arrayList2);
                // True only for Arabic; it chooses the Arabic or English currency name shown as
                // the price suffix.
                boolean d2 = LocaleHelper.getLanguage(addEditAdvertiseFragment.activity).equals("ar");
                Activity activity2 = addEditAdvertiseFragment.activity;
                androidx.navigation.ui.a aVar = new androidx.navigation.ui.a(4, addEditAdvertiseFragment, d2);
                addEditAdvertiseFragment.categoryAdapter = new CurrencyAdapter(activity2, selectedCategories, aVar);
                // Only the first currency whose isDefault() is 1 is preselected: its id goes into
                // currencyId and its name into the price field. If none matches, currencyId and
                // the suffix keep their previous values.
                for (int i8 = 0; i8 < selectedCategories.size(); i8++) {
                    Currency currency = (Currency) selectedCategories.get(i8);
                    if (currency.isDefault() == 1) {
                        addEditAdvertiseFragment.currencyId = currency.getId();
                        CurrencyAdapter currencyAdapter = addEditAdvertiseFragment.categoryAdapter;
                        currencyAdapter.selectedPosition = i8;
                        currencyAdapter.notifyDataSetChanged();
                        addEditAdvertiseFragment.priceInput.setEndTextViewString(d2 ? currency.getNameAr() : currency.getNameEn());
                        break;
                    }
                }
                addEditAdvertiseFragment.categoriesList.setAdapter(addEditAdvertiseFragment.categoryAdapter);
                addEditAdvertiseFragment.categoryData.mediaItems.size();
                addEditAdvertiseFragment.submitButton.setText(addEditAdvertiseFragment.getString(2132082786));
            }
        }
        // The page index starts at 0 but the progress step starts at 1, so page 0 shows step 1 and
        // page 2 shows step 3.
        addEditAdvertiseActivityNew.animateProgress(i6 + 1);
    }
}
