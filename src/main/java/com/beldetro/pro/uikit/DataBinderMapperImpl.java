/*
 * Finds the generated binding class for each layout in this module, keyed by its layout resource
 * id and its root view's tag. A static SparseIntArray turns a resource id into a small local
 * constant. getDataBinder switches on that constant and compares the view's tag string to choose
 * and build the binding. It throws if the tag is missing or does not match, and returns null for
 * layouts not in the table. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup.
 */
package com.beldetro.pro.uikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldetro.pro.uikit.databinding.ActivityBeldetroForwardMessageBindingImpl;
import com.beldetro.pro.uikit.databinding.ActivityBeldetroUnifiedBindingImpl;
import com.beldetro.pro.uikit.databinding.BeldetroConversationListRowBindingImpl;
import com.beldetro.pro.uikit.databinding.BeldetroGroupMemberRowBindingImpl;
import com.beldetro.pro.uikit.databinding.BeldetroUserListRowBindingImpl;
import com.beldetro.pro.uikit.databinding.FragmentBeldetroAddMemberBindingImpl;
import com.beldetro.pro.uikit.databinding.FragmentBeldetroUserProfileBindingImpl;
import com.beldetro.pro.uikit.databinding.MzadBeldetroUserListRowBindingArImpl;
import com.beldetro.pro.uikit.databinding.MzadBeldetroUserListRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean the layout is not one of the eight below.
   */
  private static final int LAYOUT_ACTIVITYCOMETCHATFORWARDMESSAGE = 1;

  private static final int LAYOUT_ACTIVITYCOMETCHATUNIFIED = 2;

  private static final int LAYOUT_COMETCHATCONVERSATIONLISTROW = 3;

  private static final int LAYOUT_COMETCHATGROUPMEMBERROW = 4;

  private static final int LAYOUT_COMETCHATUSERLISTROW = 5;

  private static final int LAYOUT_FRAGMENTCOMETCHATADDMEMBER = 6;

  private static final int LAYOUT_FRAGMENTCOMETCHATUSERPROFILE = 7;

  private static final int LAYOUT_MZADCOMETCHATUSERLISTROW = 8;

  /**
   * One entry per layout resource. The mzad row has a single resource id even though two tags lead
   * to it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.activity_beldetro_forward_message, LAYOUT_ACTIVITYCOMETCHATFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.activity_beldetro_unified, LAYOUT_ACTIVITYCOMETCHATUNIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.beldetro_conversation_list_row, LAYOUT_COMETCHATCONVERSATIONLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.beldetro_group_member_row, LAYOUT_COMETCHATGROUPMEMBERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.beldetro_user_list_row, LAYOUT_COMETCHATUSERLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.fragment_beldetro_add_member, LAYOUT_FRAGMENTCOMETCHATADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.fragment_beldetro_user_profile, LAYOUT_FRAGMENTCOMETCHATUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.beldetro.pro.uikit.ResourceIds.layout.mzad_beldetro_user_list_row, LAYOUT_MZADCOMETCHATUSERLISTROW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added next, the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that InnerBrLookup does not hold.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, the resource id of beldetro_user_list_row gives 5 here and reaches the
    // LAYOUT_COMETCHATUSERLISTROW case. An id from any other module gives 0, skips the block and
    // ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because it, not the layout id, decides which binding class is valid
      // for this view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string. A tag that is not a String, or has a
      // different value, never equals the literal and reaches that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMETCHATFORWARDMESSAGE: {
          if ("layout/activity_beldetro_forward_message_0".equals(tag)) {
            return new ActivityBeldetroForwardMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beldetro_forward_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMETCHATUNIFIED: {
          if ("layout/activity_beldetro_unified_0".equals(tag)) {
            return new ActivityBeldetroUnifiedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beldetro_unified is invalid. Received: " + tag);
        }
        case  LAYOUT_COMETCHATCONVERSATIONLISTROW: {
          if ("layout/beldetro_conversation_list_row_0".equals(tag)) {
            return new BeldetroConversationListRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for beldetro_conversation_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_COMETCHATGROUPMEMBERROW: {
          if ("layout/beldetro_group_member_row_0".equals(tag)) {
            return new BeldetroGroupMemberRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for beldetro_group_member_row is invalid. Received: " + tag);
        }
        case  LAYOUT_COMETCHATUSERLISTROW: {
          if ("layout/beldetro_user_list_row_0".equals(tag)) {
            return new BeldetroUserListRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for beldetro_user_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMETCHATADDMEMBER: {
          if ("layout/fragment_beldetro_add_member_0".equals(tag)) {
            return new FragmentBeldetroAddMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beldetro_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMETCHATUSERPROFILE: {
          if ("layout/fragment_beldetro_user_profile_0".equals(tag)) {
            return new FragmentBeldetroUserProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beldetro_user_profile is invalid. Received: " + tag);
        }
        // This layout exists in two folders, each with its own binding class. The tag picks the
        // class: "layout-ar/mzad_beldetro_user_list_row_0" gives the Ar implementation and
        // "layout/mzad_beldetro_user_list_row_0" gives the default one.
        case  LAYOUT_MZADCOMETCHATUSERLISTROW: {
          if ("layout-ar/mzad_beldetro_user_list_row_0".equals(tag)) {
            return new MzadBeldetroUserListRowBindingArImpl(bindingComponent, view);
          }
          if ("layout/mzad_beldetro_user_list_row_0".equals(tag)) {
            return new MzadBeldetroUserListRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mzad_beldetro_user_list_row is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Both mzad tags map to the same resource id, so the caller cannot tell the two folders apart
    // from the return value alone.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays give null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, the only effect here is the tag check on the first view, which throws if
    // the tag is missing. Every other path returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds nine tags for eight layouts, because the mzad row has both a layout and a layout-ar
     * tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_beldetro_forward_message_0", com.beldetro.pro.uikit.ResourceIds.layout.activity_beldetro_forward_message);
      sKeys.put("layout/activity_beldetro_unified_0", com.beldetro.pro.uikit.ResourceIds.layout.activity_beldetro_unified);
      sKeys.put("layout/beldetro_conversation_list_row_0", com.beldetro.pro.uikit.ResourceIds.layout.beldetro_conversation_list_row);
      sKeys.put("layout/beldetro_group_member_row_0", com.beldetro.pro.uikit.ResourceIds.layout.beldetro_group_member_row);
      sKeys.put("layout/beldetro_user_list_row_0", com.beldetro.pro.uikit.ResourceIds.layout.beldetro_user_list_row);
      sKeys.put("layout/fragment_beldetro_add_member_0", com.beldetro.pro.uikit.ResourceIds.layout.fragment_beldetro_add_member);
      sKeys.put("layout/fragment_beldetro_user_profile_0", com.beldetro.pro.uikit.ResourceIds.layout.fragment_beldetro_user_profile);
      sKeys.put("layout-ar/mzad_beldetro_user_list_row_0", com.beldetro.pro.uikit.ResourceIds.layout.mzad_beldetro_user_list_row);
      sKeys.put("layout/mzad_beldetro_user_list_row_0", com.beldetro.pro.uikit.ResourceIds.layout.mzad_beldetro_user_list_row);
    }

    /**
     * Private so the class serves only as a holder for its static table.
     */
    private InnerLayoutIdLookup() {
    }
  }

  public static class InnerBrLookup {
    /**
     * Keys are BR-style integer ids and values are variable names, with 0 mapped to "_all". Ids
     * with no entry give null through convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(1, "ItemClicklistener");
      sKeys.put(0, "_all");
      sKeys.put(2, "conversation");
      sKeys.put(3, "conversationList");
      sKeys.put(4, "group");
      sKeys.put(5, "user");
      sKeys.put(6, "userList");
    }

    private InnerBrLookup() {
    }
  }
}
