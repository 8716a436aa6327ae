/*
 * Turns an inflated root view and a layout resource ID into the matching generated binding object.
 * A static table maps the four known layouts to local numbers 1 to 4. The single-view
 * getDataBinder switches on that number and checks the root view's tag string before building a
 * binding. getLayoutId and convertBrIdToString answer lookups from the shared tables in attrs.
 * Layouts outside the table give null, and collectDependencies returns two further mappers
 * alongside this one.
 */
package com.jalnerio.www;

import attrs.BrIdLookup;
import attrs.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ContactPlaceholderBinding;
import app.binding2.FragmentConversationListBinding;
import app.binding2.FragmentUserListBinding;
import app.binding2.GroupListShimmerContactPlaceholderBinding;
import app.binding2.GroupListShimmerContactPlaceholderRtlBinding;
import app.binding2.MzadBeldetroFragmentGroupUserListBinding;

import com.beldetro.pro.uikit.CustomChatTextView;
import com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource IDs and values are local numbers. SparseIntArray.get returns 0 for an
   * absent key, so 0 is never used as a value and callers test for values above 0.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(4);

  static {
    layoutIdLookup.put(R.layout.fragment_conversation_list, 1);
    layoutIdLookup.put(R.layout.fragment_user_list, 2);
    layoutIdLookup.put(R.layout.group_list_shimmer_contact_placeholder, 3);
    layoutIdLookup.put(R.layout.mzad_beldetro_fragment_group_user_list, 4);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beldetro.pro.uikit.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout ID that is not one of the four registered gives 0 here, so the whole
    // switch is skipped and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked. It must equal the exact tag string for its layout, or
      // an IllegalArgumentException reports the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/fragment_conversation_list_0".equals(tag)) {
            return new FragmentConversationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_user_list_0".equals(tag)) {
            return new FragmentUserListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
        }
        case 3: {
          // This layout accepts two tag strings. This one selects
          // GroupListShimmerContactPlaceholderRtlBinding with its own sViewsWithIds table, and the
          // next one selects the plain binding class; both paths then run the same steps.
          if ("layout-ar/group_list_shimmer_contact_placeholder_0".equals(tag)) {
            // mapViews fills an 11-slot array with indices 0 to 10. Slot 0 is cast to the
            // RelativeLayout root, and slot 1 to the avatar passed to the binding constructor.
            Object[] bindings = ContactPlaceholderBinding.mapViews(component, view, 11, null, GroupListShimmerContactPlaceholderRtlBinding.sViewsWithIds);
            BeldeTroAvatar avatar = (BeldeTroAvatar) bindings[1];
            // the remaining casts verify the types of the bound views
            ImageView imageAt8 = (ImageView) bindings[8];
            ImageView imageAt7 = (ImageView) bindings[7];
            LinearLayout layoutAt2 = (LinearLayout) bindings[2];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            TextView textAt10 = (TextView) bindings[10];
            CustomChatTextView chatTextAt4 = (CustomChatTextView) bindings[4];
            CustomChatTextView chatTextAt5 = (CustomChatTextView) bindings[5];
            CustomChatTextView chatTextAt9 = (CustomChatTextView) bindings[9];
            CustomChatTextView chatTextAt3 = (CustomChatTextView) bindings[3];
            GroupListShimmerContactPlaceholderRtlBinding binding = new GroupListShimmerContactPlaceholderRtlBinding(component, view, avatar);
            // -1L sets every bit of mDirtyFlags ahead of invalidateAll.
            binding.mDirtyFlags = -1L;
            binding.avatar.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.attachRoot(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout/group_list_shimmer_contact_placeholder_0".equals(tag)) {
            // Runs the same sequence as the branch above, using
            // GroupListShimmerContactPlaceholderBinding and its sViewsWithIds.
            Object[] bindings = ContactPlaceholderBinding.mapViews(component, view, 11, null, GroupListShimmerContactPlaceholderBinding.sViewsWithIds);
            BeldeTroAvatar avatar = (BeldeTroAvatar) bindings[1];
            // the remaining casts verify the types of the bound views
            ImageView imageAt8 = (ImageView) bindings[8];
            ImageView imageAt7 = (ImageView) bindings[7];
            LinearLayout layoutAt2 = (LinearLayout) bindings[2];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            TextView textAt10 = (TextView) bindings[10];
            CustomChatTextView chatTextAt4 = (CustomChatTextView) bindings[4];
            CustomChatTextView chatTextAt5 = (CustomChatTextView) bindings[5];
            CustomChatTextView chatTextAt9 = (CustomChatTextView) bindings[9];
            CustomChatTextView chatTextAt3 = (CustomChatTextView) bindings[3];
            GroupListShimmerContactPlaceholderBinding binding = new GroupListShimmerContactPlaceholderBinding(component, view, avatar);
            binding.mDirtyFlags = -1L;
            binding.avatar.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.attachRoot(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for group_list_shimmer_contact_placeholder is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/mzad_beldetro_fragment_group_user_list_0".equals(tag)) {
            return new MzadBeldetroFragmentGroupUserListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mzad_beldetro_fragment_group_user_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for a registered layout this overload builds no binding: it throws only when the first
    // view has no tag, and otherwise falls through to null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag missing from LayoutIdLookup.sKeys both give 0; a value that is found is
    // unboxed from Integer.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Looks up the BR ID in BrIdLookup.sKeys and casts the stored value to String without further
    // checks.
    String tmpVal = (String) BrIdLookup.sKeys.get(localId);
    return tmpVal;
  }
}
