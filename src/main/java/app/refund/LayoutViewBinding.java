/*
 * Holds one of several unrelated layouts or value groups in seven untyped slots, and kind tells
 * which one. The static bind and inflate methods look up each required child view in a fixed order
 * and keep the ID being looked up. They throw a NullPointerException naming the first missing
 * view, or otherwise pass the views to a constructor that fills the slots. getRoot and toString
 * read the slots back by kind, so the constructor that set kind decides how every slot is read.
 */
package app.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.image.ImageDisplayOptions;
import app.widget.Size;

import com.ralvodex.custom.CustomEditText;
import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import app.target.ImageTarget;

import app.callback.LoadCallback;
import app.binding.LayoutBinding;

import java.util.concurrent.locks.ReentrantLock;

public final class LayoutViewBinding implements ViewBinding {

    // Selects which layout or value this instance holds
    public final int kind;
    /**
     * For the view kinds this is the root that getRoot casts; kind 8 keeps a file id string here
     * and kind 1 a string for toString.
     */
    public Object method;
    /**
     * This and the following slots hold views or values whose meaning depends on the constructor
     * that filled them.
     */
    public Object query;
    public Object payload;
    public Object secondaryView;
    public Object url;
    public Object tid;
    public Object extra;
    /*
     * The bank deposit screen (kind 10) reads its views under these names; they stay null for the
     * other kinds.
     */
    public LayoutBinding actionButton;
    public CustomTextView noteText;
    public LinearLayout llNote;
    public View headerView;
    public RecyclerView contentView;
    @Override
    public final View getRoot() {
        // Kind 0 expects a FrameLayout and kinds 2 to 6 a ConstraintLayout; every other kind falls
        // to LinearLayout, matching the roots stored by bind (kind 7) and both inflate methods
        // (kinds 9 and 10).
        switch (this.kind) {
            case 0:
                return (FrameLayout) this.method;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return (ConstraintLayout) this.method;
            default:
                return (LinearLayout) this.method;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Each slot is cast to String, so they must hold strings or null; a null prints as
                // null inside the quotes, e.g. method "GET" with the rest null gives
                // SignMessageReq{method='GET', query='null', ...}.
                return "SignMessageReq{method='" + (String) this.method + "', query='" + (String) this.query + "', payload='" + (String) this.payload + "', url='" + (String) this.url + "', tid='" + (String) this.tid + "'}";
            default:
                return super.toString();
        }
    }

    /**
     * Binds an already inflated refund row as kind 7: the root goes to method and payload,
     * category to query, price to secondaryView, provider username to url, date to tid and order
     * number to extra.
     */
    public static LayoutViewBinding bind(View rootView) {
        // i always holds the ID now being looked up, so a failed lookup reports exactly that view.
        int i = R.id.category;
        CustomTextView category = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.category);
        if (category != null) {
            // The root is cast only after category is found, so a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            LinearLayout rootView2 = (LinearLayout) rootView;
            i = R.id.price;
            CustomTextView price = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.price);
            if (price != null) {
                i = R.id.provider_username;
                CustomTextView user = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.provider_username);
                if (user != null) {
                    i = R.id.refund_date_txt;
                    CustomTextView dateTxt = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.refund_date_txt);
                    if (dateTxt != null) {
                        i = R.id.refund_order_number_txt;
                        CustomTextView txt = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.refund_order_number_txt);
                        if (txt != null) {
                            return new LayoutViewBinding(rootView2, category, rootView2, price, user, dateTxt, txt, 7);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its name for
        // the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the refund request screen (kind 9) with no parent. The views map as: the submit
     * button to query, the amount input to payload, the list container to secondaryView, the
     * loader to url, the request list to tid and the included toolbar (bound by
     * LayoutBinding.bind) to extra.
     */
    /**
     * Inflates the screen of the given kind with no parent: 9 is the refund request screen of
     * inflate(LayoutInflater); any other kind is the bank deposit screen (kind 10), whose toolbar,
     * note, note block, copy button and field list go to the fields above and whose upload
     * button goes to secondaryView.
     */
    public static LayoutViewBinding inflate(LayoutInflater inflater, int kind) {
        // Only 9 picks the refund screen; every other value, not just 10, builds the bank deposit
        // screen.
        if (kind == 9) {
            return inflate(inflater);
        }
        // With a null parent and attach false, inflate returns the layout's own root, which is
        // cast to LinearLayout further down.
        View rootView = inflater.inflate(R.layout.bank_deposit_activity, null, false);
        int i = R.id.bank_deposit_toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, i);
        if (toolbar != null) {
            i = R.id.bank_deposit_note;
            CustomTextView note = ViewBindings.findChildViewById(rootView, i);
            if (note != null) {
                i = R.id.bank_deposit_note_layout;
                LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, i);
                if (noteLayout != null) {
                    i = R.id.bank_deposit_copy;
                    CustomTextView copyButton = ViewBindings.findChildViewById(rootView, i);
                    if (copyButton != null) {
                        i = R.id.bank_deposit_upload;
                        CustomTextView uploadButton = ViewBindings.findChildViewById(rootView, i);
                        if (uploadButton != null) {
                            i = R.id.bank_deposit_fields;
                            RecyclerView fields = ViewBindings.findChildViewById(rootView, i);
                            if (fields != null) {
                                LinearLayout root = (LinearLayout) rootView;
                                // Slots: the root goes to method and payload, the copy button to
                                // query, the upload button to secondaryView, the note layout to
                                // url, the note to tid and the field list to extra.
                                LayoutViewBinding binding = new LayoutViewBinding(root, copyButton, root, uploadButton,
                                        noteLayout, note, fields, 10);
                                // The toolbar binding is kept only in actionButton; the other
                                // named fields repeat views already held in slots.
                                binding.actionButton = LayoutBinding.bind(toolbar);
                                binding.noteText = note;
                                binding.llNote = noteLayout;
                                binding.headerView = copyButton;
                                binding.contentView = fields;
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutViewBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.bid_refund_activity, null, false);
        int i = R.id.refund_toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, i);
        if (toolbar != null) {
            // The toolbar is bound before the other views are checked, so a failure inside
            // LayoutBinding.bind surfaces ahead of any missing-view error.
            LayoutBinding toolbarBinding = LayoutBinding.bind(toolbar);
            i = R.id.refund_amount_input;
            CustomEditText amountInput = ViewBindings.findChildViewById(rootView, i);
            if (amountInput != null) {
                i = R.id.refund_submit_button;
                CustomTextView submitButton = ViewBindings.findChildViewById(rootView, i);
                if (submitButton != null) {
                    i = R.id.refund_loading;
                    ProgressBar loader = ViewBindings.findChildViewById(rootView, i);
                    if (loader != null) {
                        i = R.id.refund_requests_layout;
                        LinearLayout contentView = ViewBindings.findChildViewById(rootView, i);
                        if (contentView != null) {
                            i = R.id.refund_requests_list;
                            RecyclerView requestList = ViewBindings.findChildViewById(rootView, i);
                            if (requestList != null) {
                                return new LayoutViewBinding((LinearLayout) rootView, submitButton, amountInput,
                                        contentView, loader, requestList, toolbarBinding, 9);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Arguments fill method, query, payload, secondaryView, url, tid and extra in order, and type
     * becomes kind; kind must fit the root type getRoot casts.
     */
    public LayoutViewBinding(ViewGroup rootView, View r, View r2, View r3, View r4, Object txt, Object latinChar, int type) {
        this.kind = type;
        this.method = rootView;
        this.query = r;
        this.payload = r2;
        this.secondaryView = r3;
        this.url = r4;
        this.tid = txt;
        this.extra = latinChar;
    }

    /**
     * Sets kind 0 with background as the FrameLayout root; slots are not filled in parameter
     * order, so main goes to query, messageTextBackground to payload, substainBackground to
     * secondaryView, icon to url, messageIconShadowLayout to tid and messageTxt to extra.
     */
    public LayoutViewBinding(FrameLayout background, FrameLayout main, ImageView icon, RadiusLayout messageIconShadowLayout, FrameLayout messageTextBackground, VectorTextView messageTxt, FrameLayout substainBackground) {
        this.kind = 0;
        this.method = background;
        this.query = main;
        this.url = icon;
        this.tid = messageIconShadowLayout;
        this.payload = messageTextBackground;
        this.extra = messageTxt;
        this.secondaryView = substainBackground;
    }

    /**
     * This holds data rather than views; requestKey goes to query and imageTarget to payload.
     */
    public LayoutViewBinding(String fileId, ImageTarget imageTarget, Size targetSize, String requestKey, ImageDisplayOptions displayOptions, LoadCallback loadCallback, ReentrantLock loadLock) {
        // fileId goes to method, targetSize to secondaryView, displayOptions to url, loadCallback
        // to tid and loadLock to extra.
        this.kind = 8;
        this.method = fileId;
        this.payload = imageTarget;
        this.secondaryView = targetSize;
        this.url = displayOptions;
        this.tid = loadCallback;
        this.extra = loadLock;
        this.query = requestKey;
    }

    public LayoutViewBinding(ConstraintLayout rootView,
                             ImageView productImg, ImageView hiddenProductLogo, LinearLayout priceSection,
                             CustomTextView productPrice, CustomTextView hiddenProductCountryCurrency, PinEntryEditText unLockWithPin) {
        // Kind 3 makes getRoot return rootView as a ConstraintLayout; productImg goes to url,
        // hiddenProductLogo to query, priceSection to payload, productPrice to secondaryView, the
        // currency view to tid and unLockWithPin to extra.
        this.kind = 3;
        this.method = rootView;
        this.url = productImg;
        this.query = hiddenProductLogo;
        this.payload = priceSection;
        this.secondaryView = productPrice;
        this.tid = hiddenProductCountryCurrency;
        this.extra = unLockWithPin;
    }

    public LayoutViewBinding() {
        // Every slot starts null; callers assign the string slots before toString formats them.
        this.kind = 1;
    }
}
