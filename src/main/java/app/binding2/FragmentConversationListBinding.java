/*
 * Connects an inflated conversation list layout to an observable list of conversations and keeps
 * 26 included placeholder row bindings in step with it. The public constructor has mapBindings
 * walk the view tree once. The private constructor then casts the slots, adopts each placeholder
 * as a contained binding and calls invalidateAll so a first full bind is queued. setVariable, or
 * setConversations, stores the list, registers it under local field 0 and sets dirty bit 0x1;
 * changes to that list reported through onFieldChange set the same bit. executeBindings takes and
 * clears mDirtyFlags under the object lock, pushes the list into the BeldeTroConversations view
 * when bit 0x1 or 0x2 is set, then runs the placeholders in slot order 3 to 28.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.HeaderBinding;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.uikit.ui_components.shared.beldetroConversations.BeldeTroConversations;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the conversation list layout: one BeldeTroConversations list plus 26 placeholder rows,
 * all included from the same layout. Binding slots run 0 to 31: 0 and 1 are LinearLayouts, 2 is
 * the list, 3 to 28 are the placeholders, 29 is the shimmer view, 30 the header icon and 31 the
 * empty view.
 */
public final class FragmentConversationListBinding extends ConversationListBaseBinding {
  
  /**
   * Include table keyed by parent slot, built once in the static block and shared by every
   * instance through the mapBindings call in the public constructor.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps a view id to the slot it fills when that view has no binding tag; its single entry sends
   * the shimmer view to slot 29, and a lookup of any other id finds nothing.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Pending-work bits: 0x1 means the list was replaced or reported a change, and 0x2 means a full
   * rebind was asked for. The -1 start value is overwritten with 2 by the invalidateAll call at
   * the end of the constructor, so the first executeBindings sees 2. Every read and write of this
   * field happens inside synchronized (this).
   */
  public long mDirtyFlags = -1L;

  /**
   * The list last given to setVariable, null until then. executeBindings reads it outside the lock
   * and passes whatever value setVariable last stored.
   */
  public ObservableList mBindingData;
  
  /**
   * One binding per included placeholder row, named after its slot: contactPlaceholder3 holds slot
   * 3, and so on up to slot 28. The methods below call into all 26 with no null test, so
   * mapBindings must fill every slot from 3 to 28.
   */
  public final ContactPlaceholderBinding contactPlaceholder3;
  
  public final ContactPlaceholderBinding contactPlaceholder4;
  
  public final ContactPlaceholderBinding contactPlaceholder5;
  
  public final ContactPlaceholderBinding contactPlaceholder6;
  
  public final ContactPlaceholderBinding contactPlaceholder7;
  
  public final ContactPlaceholderBinding contactPlaceholder8;
  
  public final ContactPlaceholderBinding contactPlaceholder9;
  
  public final ContactPlaceholderBinding contactPlaceholder10;
  
  public final ContactPlaceholderBinding contactPlaceholder11;
  
  public final ContactPlaceholderBinding contactPlaceholder12;
  
  public final ContactPlaceholderBinding contactPlaceholder13;
  
  public final ContactPlaceholderBinding contactPlaceholder14;
  
  public final ContactPlaceholderBinding contactPlaceholder15;
  
  public final ContactPlaceholderBinding contactPlaceholder16;
  
  public final ContactPlaceholderBinding contactPlaceholder17;
  
  public final ContactPlaceholderBinding contactPlaceholder18;
  
  public final ContactPlaceholderBinding contactPlaceholder19;
  
  public final ContactPlaceholderBinding contactPlaceholder20;
  
  public final ContactPlaceholderBinding contactPlaceholder21;
  
  public final ContactPlaceholderBinding contactPlaceholder22;
  
  public final ContactPlaceholderBinding contactPlaceholder23;
  
  public final ContactPlaceholderBinding contactPlaceholder24;
  
  public final ContactPlaceholderBinding contactPlaceholder25;
  
  public final ContactPlaceholderBinding contactPlaceholder26;
  
  public final ContactPlaceholderBinding contactPlaceholder27;
  
  public final ContactPlaceholderBinding contactPlaceholder28;
  
  static {
    // Capacity 32 must match the slot count passed to mapBindings, one entry per slot from 0 to
    // 31. The includes below sit under slot 1 and fill slots 3 to 28, which is 26 entries, so all
    // three arrays must stay 26 long.
    sIncludes = new ViewDataBinding.IncludedLayouts(32);
    // every included layout is group_list_shimmer_contact_placeholder
    sIncludes.setIncludes(1, 
          new String[] {"group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder", "group_list_shimmer_contact_placeholder"
          }, 
          new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28}, 
          new int[] {2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264,
                2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264,
                2131624264, 2131624264, 2131624264, 2131624264, 2131624264, 2131624264});
    sViewsWithIds = new SparseIntArray();
    // id of the shimmer layout, bound at index 29
    sViewsWithIds.put(2131427904, 29);
  }
  
  /**
   * Public entry point. mapBindings walks the inflated tree once and fills a 32-entry array, which
   * the private constructor unpacks.
   */
  public FragmentConversationListBinding(DataBindingComponent bindingComponent, View root) {
    // The 32 here, the IncludedLayouts capacity and the highest slot read (31) must agree; a
    // smaller count would make the bindings[31] read in the private constructor throw
    // ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  
  /**
   * Unpacks the slot array filled by mapBindings. The superclass receives a new HeaderBinding
   * built around slot 30, the list from slot 2, the empty view from slot 31 and the shimmer from
   * slot 29. This class keeps only the placeholders, and any slot holding an unexpected type fails
   * its cast with ClassCastException.
   */
  private FragmentConversationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 must hold a BeldeTroConversations. Any other view there fails this cast with a
    // ClassCastException.
    super(bindingComponent, root, 1, new HeaderBinding((ViewGroup) root, 0, null, bindings[30]),
        (BeldeTroConversations) bindings[2], (View) bindings[31], (ShimmerFrameLayout) bindings[29]);
    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) bindings[29];
    // Each placeholder is stored and then registered as contained, so that its own rebind requests
    // are handled through this binding and it is run from this binding's executeBindings pass.
    this.contactPlaceholder3 = (ContactPlaceholderBinding) bindings[3];
    setContainedBinding(this.contactPlaceholder3);
    this.contactPlaceholder4 = (ContactPlaceholderBinding) bindings[4];
    setContainedBinding(this.contactPlaceholder4);
    this.contactPlaceholder5 = (ContactPlaceholderBinding) bindings[5];
    setContainedBinding(this.contactPlaceholder5);
    this.contactPlaceholder6 = (ContactPlaceholderBinding) bindings[6];
    setContainedBinding(this.contactPlaceholder6);
    this.contactPlaceholder7 = (ContactPlaceholderBinding) bindings[7];
    setContainedBinding(this.contactPlaceholder7);
    this.contactPlaceholder8 = (ContactPlaceholderBinding) bindings[8];
    setContainedBinding(this.contactPlaceholder8);
    this.contactPlaceholder9 = (ContactPlaceholderBinding) bindings[9];
    setContainedBinding(this.contactPlaceholder9);
    this.contactPlaceholder10 = (ContactPlaceholderBinding) bindings[10];
    setContainedBinding(this.contactPlaceholder10);
    this.contactPlaceholder11 = (ContactPlaceholderBinding) bindings[11];
    setContainedBinding(this.contactPlaceholder11);
    this.contactPlaceholder12 = (ContactPlaceholderBinding) bindings[12];
    setContainedBinding(this.contactPlaceholder12);
    this.contactPlaceholder13 = (ContactPlaceholderBinding) bindings[13];
    setContainedBinding(this.contactPlaceholder13);
    this.contactPlaceholder14 = (ContactPlaceholderBinding) bindings[14];
    setContainedBinding(this.contactPlaceholder14);
    this.contactPlaceholder15 = (ContactPlaceholderBinding) bindings[15];
    setContainedBinding(this.contactPlaceholder15);
    this.contactPlaceholder16 = (ContactPlaceholderBinding) bindings[16];
    setContainedBinding(this.contactPlaceholder16);
    this.contactPlaceholder17 = (ContactPlaceholderBinding) bindings[17];
    setContainedBinding(this.contactPlaceholder17);
    this.contactPlaceholder18 = (ContactPlaceholderBinding) bindings[18];
    setContainedBinding(this.contactPlaceholder18);
    this.contactPlaceholder19 = (ContactPlaceholderBinding) bindings[19];
    setContainedBinding(this.contactPlaceholder19);
    this.contactPlaceholder20 = (ContactPlaceholderBinding) bindings[20];
    setContainedBinding(this.contactPlaceholder20);
    this.contactPlaceholder21 = (ContactPlaceholderBinding) bindings[21];
    setContainedBinding(this.contactPlaceholder21);
    this.contactPlaceholder22 = (ContactPlaceholderBinding) bindings[22];
    setContainedBinding(this.contactPlaceholder22);
    this.contactPlaceholder23 = (ContactPlaceholderBinding) bindings[23];
    setContainedBinding(this.contactPlaceholder23);
    this.contactPlaceholder24 = (ContactPlaceholderBinding) bindings[24];
    setContainedBinding(this.contactPlaceholder24);
    this.contactPlaceholder25 = (ContactPlaceholderBinding) bindings[25];
    setContainedBinding(this.contactPlaceholder25);
    this.contactPlaceholder26 = (ContactPlaceholderBinding) bindings[26];
    setContainedBinding(this.contactPlaceholder26);
    this.contactPlaceholder27 = (ContactPlaceholderBinding) bindings[27];
    setContainedBinding(this.contactPlaceholder27);
    this.contactPlaceholder28 = (ContactPlaceholderBinding) bindings[28];
    setContainedBinding(this.contactPlaceholder28);
    ((BeldeTroConversations) this.conversationList).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // The three setTag(null) calls above clear the binding tags that mapBindings matched on;
    // setRootTag then links the root view to this binding instance.
    setRootTag(root);
    // Must stay last: it dereferences all 26 placeholder fields, which are only assigned above,
    // leaves the flags at 2 and requests the first binding pass.
    invalidateAll();
  }
  
  /**
   * Overwrites the flags with 2 rather than OR-ing in a bit, so a pending 0x1 is dropped from the
   * word. The effect is not lost, because executeBindings tests the mask 0x3: a flag value of 1
   * becomes 2, and 2 & 3 = 2 is still nonzero. Each placeholder is invalidated as well before one
   * rebind is requested.
   */
  @Override
  public final void invalidateAll() {
    // The lock covers only the flag write; the placeholder calls below run outside it.
    synchronized (this) {
      this.mDirtyFlags = 2;
    } 
    this.contactPlaceholder3.invalidateAll();
    this.contactPlaceholder4.invalidateAll();
    this.contactPlaceholder5.invalidateAll();
    this.contactPlaceholder6.invalidateAll();
    this.contactPlaceholder7.invalidateAll();
    this.contactPlaceholder8.invalidateAll();
    this.contactPlaceholder9.invalidateAll();
    this.contactPlaceholder10.invalidateAll();
    this.contactPlaceholder11.invalidateAll();
    this.contactPlaceholder12.invalidateAll();
    this.contactPlaceholder13.invalidateAll();
    this.contactPlaceholder14.invalidateAll();
    this.contactPlaceholder15.invalidateAll();
    this.contactPlaceholder16.invalidateAll();
    this.contactPlaceholder17.invalidateAll();
    this.contactPlaceholder18.invalidateAll();
    this.contactPlaceholder19.invalidateAll();
    this.contactPlaceholder20.invalidateAll();
    this.contactPlaceholder21.invalidateAll();
    this.contactPlaceholder22.invalidateAll();
    this.contactPlaceholder23.invalidateAll();
    this.contactPlaceholder24.invalidateAll();
    this.contactPlaceholder25.invalidateAll();
    this.contactPlaceholder26.invalidateAll();
    this.contactPlaceholder27.invalidateAll();
    this.contactPlaceholder28.invalidateAll();
    // Schedules one pass for this binding; that pass updates the list view and then hands every
    // placeholder to executeBindingsOn.
    requestRebind();
  }
  
  /**
   * Returns true as soon as this binding's flags are nonzero or any placeholder reports pending
   * work. The checks run from slot 3 to 28 and stop at the first hit, so false means all 27 checks
   * came back clean. The lock is released before the child checks start.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.contactPlaceholder3.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder4.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder5.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder6.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder7.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder8.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder9.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder10.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder11.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder12.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder13.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder14.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder15.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder16.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder17.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder18.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder19.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder20.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder21.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder22.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder23.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder24.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder25.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder26.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder27.hasPendingBindings())
      return true; 
    if (this.contactPlaceholder28.hasPendingBindings())
      return true; 
    return false;
  }
  
  /**
   * Only local field 0 exists here, the list registered in setVariable, so any other id returns
   * false. For that list, a fieldId of 0 sets bit 0x1 and returns true, which lets the framework
   * schedule a rebind. Any other fieldId leaves the flags untouched and returns false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 0:
        break;
    } 
    ObservableList items = (ObservableList) object;
    switch (fieldId) {
      case 0:
        synchronized (this) {
          this.mDirtyFlags |= 0x1L;
          return true;
        } 
    } 
    return false;
  }
  
  /**
   * Sets the owner on this binding first and then forwards the same value, null included, to each
   * of the 26 placeholders in slot order. LiveData used inside the included rows therefore follows
   * the same lifecycle as this layout.
   */
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder3.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder4.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder5.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder6.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder7.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder8.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder9.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder10.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder11.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder12.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder13.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder14.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder15.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder16.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder17.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder18.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder19.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder20.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder21.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder22.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder23.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder24.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder25.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder26.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder27.setLifecycleOwner(lifecycleOwner);
    this.contactPlaceholder28.setLifecycleOwner(lifecycleOwner);
  }
  
  /**
   * Snapshots and clears mDirtyFlags in one locked step, so a change that arrives while the views
   * below are being updated sets a fresh bit for the next pass instead of being lost. For example,
   * after setVariable the snapshot is 1, and 1 & 3 is nonzero, so the list is pushed. On the first
   * pass after construction the snapshot is 2, so the list is pushed even when it is still null.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ObservableList items = this.mBindingData;
    // Bits 0x1 and 0x2 both lead to this same single call; a zero snapshot leaves the list view as
    // it is.
    if ((dirtyFlags & 0x3L) != 0L)
      ((BeldeTroConversations) this.conversationList).setConversationList(items); 
    // The placeholders are visited after the list update, in slot order, each through
    // executeBindingsOn.
    executeBindingsOn(this.contactPlaceholder3);
    executeBindingsOn(this.contactPlaceholder4);
    executeBindingsOn(this.contactPlaceholder5);
    executeBindingsOn(this.contactPlaceholder6);
    executeBindingsOn(this.contactPlaceholder7);
    executeBindingsOn(this.contactPlaceholder8);
    executeBindingsOn(this.contactPlaceholder9);
    executeBindingsOn(this.contactPlaceholder10);
    executeBindingsOn(this.contactPlaceholder11);
    executeBindingsOn(this.contactPlaceholder12);
    executeBindingsOn(this.contactPlaceholder13);
    executeBindingsOn(this.contactPlaceholder14);
    executeBindingsOn(this.contactPlaceholder15);
    executeBindingsOn(this.contactPlaceholder16);
    executeBindingsOn(this.contactPlaceholder17);
    executeBindingsOn(this.contactPlaceholder18);
    executeBindingsOn(this.contactPlaceholder19);
    executeBindingsOn(this.contactPlaceholder20);
    executeBindingsOn(this.contactPlaceholder21);
    executeBindingsOn(this.contactPlaceholder22);
    executeBindingsOn(this.contactPlaceholder23);
    executeBindingsOn(this.contactPlaceholder24);
    executeBindingsOn(this.contactPlaceholder25);
    executeBindingsOn(this.contactPlaceholder26);
    executeBindingsOn(this.contactPlaceholder27);
    executeBindingsOn(this.contactPlaceholder28);
  }
  
  /**
   * Accepts only variable id 3; any other id returns false and changes nothing. The value must be
   * an ObservableList or null, or the cast throws ClassCastException. updateRegistration(0, ...)
   * moves the change listener to the new list before it is stored, so later changes to a replaced
   * list no longer set bit 0x1.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      default:
        return false;
      case 3:
        break;
    } 
    ObservableList bindingData = (ObservableList) variable;
    updateRegistration(0, bindingData);
    this.mBindingData = bindingData;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Observers of property 3 on this binding are notified before the rebind is requested.
    notifyPropertyChanged(3);
    super.requestRebind();
    return true;
  }

  /**
   * Typed entry to the same path as setVariable(3, conversations); the boolean result of that call
   * is dropped.
   */
  @Override
  public final void setConversations(ObservableArrayList<Conversation> conversations) {
    setVariable(3, conversations);
  }
}
