/*
 * Data binding for a group user list screen. The public constructor maps 32 view slots from the
 * root and wraps slot 3 as an ImageLoader for the header. It hands slots 2, 30 and 31 to the base
 * class and keeps 26 included shimmer placeholder bindings. The group list comes in through
 * setGroupList or setVariable, is observed in local field slot 0, and sets bit 0x1 of dirtyFlags;
 * invalidateAll sets 0x2 instead. executeBindings clears the flags under the lock, pushes
 * mGroupList to the recycler when either bit was set, then runs each placeholder's pending
 * bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import com.beldetro.pro.uikit.ui_components.shared.beldetroGroups.MzadBeldeTroGroupsRecyclerview;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralvodex.custom.CustomTextView;

public final class MzadBeldetroFragmentGroupUserListBinding extends AbstractGroupListBinding {

    /**
     * Describes the 26 included layouts: the name of each, the slot its binding lands in, and its
     * layout resource, all nested inside slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to binding slots for the views found by id rather than by binding tag: slots
     * 3, 30 and 31.
     */
    public static final SparseIntArray sparseViewIds;

    /**
     * Placeholder names do not follow slot order: placeholderFirst is slot 4 and
     * placeholderTwelfth is slot 5. Go by the slot index in the constructor when locating one.
     */
    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderEighteenth;

    /**
     * Each placeholder is marked Nullable, yet hasPendingBindings, invalidateAll and
     * setLifecycleOwner call it without a check, so the layout must supply all 26 includes.
     */
    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderEighth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderEleventh;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderFifteenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderFifth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderFirst;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderFourteenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderFourth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderNineteenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderNinth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderSecond;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderSeventeenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderSeventh;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderSixteenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderSixth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderThird;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderThirteenth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwelfth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentieth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentyFifth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentyFirst;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentyFourth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentySecond;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentySixth;

    @Nullable
    public final GroupListShimmerContactPlaceholderBinding placeholderTwentyThird;

    /**
     * Bit 0x1 means the group list was replaced or changed; bit 0x2 means a full invalidation.
     * Guarded by this, and read and reset to 0 in executeBindings.
     */
    public long dirtyFlags;

    static {
        // 32 slots, the same count passed to mapBindings: 0 and 1 are LinearLayouts, 2 the
        // recycler, 3 the header, 4 to 29 the includes, 30 the shimmer and 31 the empty layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        // All 26 entries share one name and one layout resource; only the target slots 4 to 29
        // differ, and the leading 1 makes slot 1 their container.
        includedLayouts.setIncludes(1, new String[] { "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder" }, new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 }, new int[] { 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264 });
        sparseViewIds = new SparseIntArray();
        // Each put pairs a view id with its slot; these three are the only views fetched by id.
        sparseViewIds.put(2131429822, 3);
        sparseViewIds.put(2131427904, 30);
        sparseViewIds.put(2131429083, 31);
    }

    public MzadBeldetroFragmentGroupUserListBinding(final DataBindingComponent component, final View view) {
        // mapBindings fills the array before the private constructor runs, so each field below
        // just reads its slot; a view or include that is not found leaves its slot null.
        this(component, view, ViewDataBinding.mapBindings(component, view, 32, MzadBeldetroFragmentGroupUserListBinding.includedLayouts, MzadBeldetroFragmentGroupUserListBinding.sparseViewIds));
    }

    private MzadBeldetroFragmentGroupUserListBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // bindHeaderView runs inside the super call, so a header missing a required child throws
        // before any field is set.
        super(component, view, (MzadBeldeTroGroupsRecyclerview) bindings[2], (ShimmerFrameLayout) bindings[30], (LinearLayout) bindings[31], bindHeaderView(bindings[3]));
        this.placeholderEighteenth = (GroupListShimmerContactPlaceholderBinding) bindings[17];
        // Links each include to this binding, so a rebind the include requests is forwarded to
        // this one.
        this.setContainedBinding(this.placeholderEighteenth);
        this.placeholderEighth = (GroupListShimmerContactPlaceholderBinding) bindings[19];
        this.setContainedBinding(this.placeholderEighth);
        this.placeholderEleventh = (GroupListShimmerContactPlaceholderBinding) bindings[22];
        this.setContainedBinding(this.placeholderEleventh);
        this.placeholderFifteenth = (GroupListShimmerContactPlaceholderBinding) bindings[25];
        this.setContainedBinding(this.placeholderFifteenth);
        this.placeholderFifth = (GroupListShimmerContactPlaceholderBinding) bindings[15];
        this.setContainedBinding(this.placeholderFifth);
        this.placeholderFirst = (GroupListShimmerContactPlaceholderBinding) bindings[4];
        this.setContainedBinding(this.placeholderFirst);
        this.placeholderFourteenth = (GroupListShimmerContactPlaceholderBinding) bindings[24];
        this.setContainedBinding(this.placeholderFourteenth);
        this.placeholderFourth = (GroupListShimmerContactPlaceholderBinding) bindings[16];
        this.setContainedBinding(this.placeholderFourth);
        this.placeholderNineteenth = (GroupListShimmerContactPlaceholderBinding) bindings[29];
        this.setContainedBinding(this.placeholderNineteenth);
        this.placeholderNinth = (GroupListShimmerContactPlaceholderBinding) bindings[20];
        this.setContainedBinding(this.placeholderNinth);
        this.placeholderSecond = (GroupListShimmerContactPlaceholderBinding) bindings[13];
        this.setContainedBinding(this.placeholderSecond);
        this.placeholderSeventeenth = (GroupListShimmerContactPlaceholderBinding) bindings[28];
        this.setContainedBinding(this.placeholderSeventeenth);
        this.placeholderSeventh = (GroupListShimmerContactPlaceholderBinding) bindings[18];
        this.setContainedBinding(this.placeholderSeventh);
        this.placeholderSixteenth = (GroupListShimmerContactPlaceholderBinding) bindings[27];
        this.setContainedBinding(this.placeholderSixteenth);
        this.placeholderSixth = (GroupListShimmerContactPlaceholderBinding) bindings[8];
        this.setContainedBinding(this.placeholderSixth);
        this.placeholderTenth = (GroupListShimmerContactPlaceholderBinding) bindings[21];
        this.setContainedBinding(this.placeholderTenth);
        this.placeholderThird = (GroupListShimmerContactPlaceholderBinding) bindings[14];
        this.setContainedBinding(this.placeholderThird);
        this.placeholderThirteenth = (GroupListShimmerContactPlaceholderBinding) bindings[23];
        this.setContainedBinding(this.placeholderThirteenth);
        this.placeholderTwelfth = (GroupListShimmerContactPlaceholderBinding) bindings[5];
        this.setContainedBinding(this.placeholderTwelfth);
        this.placeholderTwentieth = (GroupListShimmerContactPlaceholderBinding) bindings[26];
        this.setContainedBinding(this.placeholderTwentieth);
        this.placeholderTwentyFifth = (GroupListShimmerContactPlaceholderBinding) bindings[12];
        this.setContainedBinding(this.placeholderTwentyFifth);
        this.placeholderTwentyFirst = (GroupListShimmerContactPlaceholderBinding) bindings[6];
        this.setContainedBinding(this.placeholderTwentyFirst);
        this.placeholderTwentyFourth = (GroupListShimmerContactPlaceholderBinding) bindings[10];
        this.setContainedBinding(this.placeholderTwentyFourth);
        this.placeholderTwentySecond = (GroupListShimmerContactPlaceholderBinding) bindings[7];
        this.setContainedBinding(this.placeholderTwentySecond);
        this.placeholderTwentySixth = (GroupListShimmerContactPlaceholderBinding) bindings[11];
        this.setContainedBinding(this.placeholderTwentySixth);
        this.placeholderTwentyThird = (GroupListShimmerContactPlaceholderBinding) bindings[9];
        this.setContainedBinding(this.placeholderTwentyThird);
        // Sets all bits, but invalidateAll at the end of the constructor overwrites the value with
        // 0x2.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((LinearLayout) bindings[1]).setTag((Object) null);
        // mapBindings used these tags to find the views; they are cleared once the views are
        // mapped.
        this.groupsRecyclerView.setTag((Object) null);
        // Stores this binding on the root view so it can be retrieved from the view later, for
        // example through DataBindingUtil.getBinding.
        this.setRootTag(view);
        // Schedules the first executeBindings with bit 0x2, so the recycler receives mGroupList
        // even while it is still null.
        this.invalidateAll();
    }

    // Binds the header row mapped at index 3; fails when one of its required children is missing
    private static ImageLoader bindHeaderView(final Object headerObject) {
        // If no header view was mapped at slot 3, contentBinding is null rather than an exception
        // being thrown.
        if (headerObject == null) {
            return null;
        }
        final View headerView = (View) headerObject;
        // Same scheme as the row bindings: the id about to be searched is stored first, so the
        // throw reports the first id that came back null.
        int viewIdentifier = 2131427576;
        ImageView headerImage = ViewBindings.findChildViewById(headerView, 2131427576);
        if (headerImage != null) {
            viewIdentifier = 2131430084;
            // The text view only has to exist; the binding does not keep it.
            if ((CustomTextView) ViewBindings.findChildViewById(headerView, 2131430084) != null) {
                // The header view must be a RelativeLayout, or this cast throws.
                return new ImageLoader(7, (RelativeLayout) headerView, headerImage);
            }
        }
        final String missingId = headerView.getResources().getResourceName(viewIdentifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void setGroupList(final ObservableList groupList) {
        // Moves the slot 0 listener from the old list to this one; passing null just drops the
        // listener.
        this.updateRegistration(0, groupList);
        this.mGroupList = groupList;
        synchronized (this) {
            // Set under the lock because onChangeGroupList sets the same bit when the list reports
            // a change.
            this.dirtyFlags |= 0x1;
        }
        // 5 is the same variable id that setVariable accepts, so observers of this binding learn
        // that the list was replaced.
        this.notifyPropertyChanged(5);
        // Schedules executeBindings rather than running it now, so several calls before the next
        // frame lead to a single push.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock; a change that arrives while bindings run sets a
            // fresh bit and gets a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ObservableList groupList = this.mGroupList;
        // 0x3 covers both bits. After construction the flags are 0x2; after setGroupList or a list
        // change they include 0x1. For example, 0x1 & 0x3 = 0x1 is non-zero, so the recycler
        // receives the current list object again.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.groupsRecyclerView.setGroupList(groupList);
        }
        // The includes run their own pending bindings whether or not this binding's flags were
        // set.
        ViewDataBinding.executeBindingsOn(this.placeholderEighteenth);
        ViewDataBinding.executeBindingsOn(this.placeholderEighth);
        ViewDataBinding.executeBindingsOn(this.placeholderEleventh);
        ViewDataBinding.executeBindingsOn(this.placeholderFifteenth);
        ViewDataBinding.executeBindingsOn(this.placeholderFifth);
        ViewDataBinding.executeBindingsOn(this.placeholderFirst);
        ViewDataBinding.executeBindingsOn(this.placeholderFourteenth);
        ViewDataBinding.executeBindingsOn(this.placeholderFourth);
        ViewDataBinding.executeBindingsOn(this.placeholderNineteenth);
        ViewDataBinding.executeBindingsOn(this.placeholderNinth);
        ViewDataBinding.executeBindingsOn(this.placeholderSecond);
        ViewDataBinding.executeBindingsOn(this.placeholderSeventeenth);
        ViewDataBinding.executeBindingsOn(this.placeholderSeventh);
        ViewDataBinding.executeBindingsOn(this.placeholderSixteenth);
        ViewDataBinding.executeBindingsOn(this.placeholderSixth);
        ViewDataBinding.executeBindingsOn(this.placeholderTenth);
        ViewDataBinding.executeBindingsOn(this.placeholderThird);
        ViewDataBinding.executeBindingsOn(this.placeholderThirteenth);
        ViewDataBinding.executeBindingsOn(this.placeholderTwelfth);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentieth);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentyFifth);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentyFirst);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentyFourth);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentySecond);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentySixth);
        ViewDataBinding.executeBindingsOn(this.placeholderTwentyThird);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, where any set bit is enough. Then each
            // include is checked in turn: the first with pending work returns true, and false
            // comes only if none has any.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.placeholderEighteenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderEighth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderEleventh.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderFifteenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderFifth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderFirst.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderFourteenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderFourth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderNineteenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderNinth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderSecond.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderSeventeenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderSeventh.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderSixteenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderSixth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderThird.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderThirteenth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwelfth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentieth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentyFifth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentyFirst.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentyFourth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentySecond.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentySixth.hasPendingBindings()) {
            return true;
        }
        if (this.placeholderTwentyThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes the 0x3
            // test in executeBindings, so the list is pushed anyway.
            this.dirtyFlags = 0x2L;
        }
        // Each include's own rebind request is forwarded to this binding through
        // setContainedBinding, and executeBindings then runs it.
        this.placeholderEighteenth.invalidateAll();
        this.placeholderEighth.invalidateAll();
        this.placeholderEleventh.invalidateAll();
        this.placeholderFifteenth.invalidateAll();
        this.placeholderFifth.invalidateAll();
        this.placeholderFirst.invalidateAll();
        this.placeholderFourteenth.invalidateAll();
        this.placeholderFourth.invalidateAll();
        this.placeholderNineteenth.invalidateAll();
        this.placeholderNinth.invalidateAll();
        this.placeholderSecond.invalidateAll();
        this.placeholderSeventeenth.invalidateAll();
        this.placeholderSeventh.invalidateAll();
        this.placeholderSixteenth.invalidateAll();
        this.placeholderSixth.invalidateAll();
        this.placeholderTenth.invalidateAll();
        this.placeholderThird.invalidateAll();
        this.placeholderThirteenth.invalidateAll();
        this.placeholderTwelfth.invalidateAll();
        this.placeholderTwentieth.invalidateAll();
        this.placeholderTwentyFifth.invalidateAll();
        this.placeholderTwentyFirst.invalidateAll();
        this.placeholderTwentyFourth.invalidateAll();
        this.placeholderTwentySecond.invalidateAll();
        this.placeholderTwentySixth.invalidateAll();
        this.placeholderTwentyThird.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only registered field, matching the count of 1 in the base constructor;
        // other slots return false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeGroupList((ObservableList) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeGroupList(final ObservableList observableList, final int fieldId) {
        // Observable list changes arrive with field id 0 and mark bit 0x1; returning true asks the
        // framework to schedule a rebind.
        if (fieldId == 0x0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Calls super first so this binding's own observables follow the owner, then gives each
        // include the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.placeholderEighteenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderEighth.setLifecycleOwner(lifecycleOwner);
        this.placeholderEleventh.setLifecycleOwner(lifecycleOwner);
        this.placeholderFifteenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderFifth.setLifecycleOwner(lifecycleOwner);
        this.placeholderFirst.setLifecycleOwner(lifecycleOwner);
        this.placeholderFourteenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderFourth.setLifecycleOwner(lifecycleOwner);
        this.placeholderNineteenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderNinth.setLifecycleOwner(lifecycleOwner);
        this.placeholderSecond.setLifecycleOwner(lifecycleOwner);
        this.placeholderSeventeenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderSeventh.setLifecycleOwner(lifecycleOwner);
        this.placeholderSixteenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderSixth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderThird.setLifecycleOwner(lifecycleOwner);
        this.placeholderThirteenth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwelfth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentieth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentyFifth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentyFirst.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentyFourth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentySecond.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentySixth.setLifecycleOwner(lifecycleOwner);
        this.placeholderTwentyThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // 5 is the only id handled, and it is routed to setGroupList. A value of another type for
        // id 5 fails the cast; any other id returns false.
        if (5 == variableId) {
            this.setGroupList((ObservableList) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

}
