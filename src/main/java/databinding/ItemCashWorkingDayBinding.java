/*
 * Gives typed access to an inflated item_cash_working_day row: inflate builds the view tree and
 * hands it to bind, which finds both required TextViews by id and builds the binding only when
 * both exist. Otherwise it throws, naming the missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.mzadyemen.R;

/**
 * Binding of item_cash_working_day, one row of the cash payment office hours: the day name in
 * header and the hours (or the off-day label) in productImage.
 */
public final class ItemCashWorkingDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView productImage;

    private ItemCashWorkingDayBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull TextView productImage) {
        this.rootView = rootView;
        this.header = header;
        this.productImage = productImage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashWorkingDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout params; the view
        // is added by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cash_working_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashWorkingDayBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, on failure, it still holds the view that was not
        // found: header is checked first, then productImage.
        int id = R.id.header;
        TextView header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.productImage;
            TextView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage != null) {
                return new ItemCashWorkingDayBinding((LinearLayout) rootView, header, productImage);
            }
        }
        // The message carries the resource name of whichever required view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
