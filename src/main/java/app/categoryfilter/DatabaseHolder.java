package app.categoryfilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import app.share.ShareUtils;
import bitmap.BitmapCallback;

/**
 * One class with three uses, told apart by kind:
 * <ul>
 * <li>the category filter DAO of MzadRoomDatabase (built from the database): callers run the
 * CategoryFilterQueries against {@link #database} and insert through {@link #insertAdapter};</li>
 * <li>8: receives the share image of an ad downloaded for AutoRenewAdListingActivity and shares
 * the ad with it;</li>
 * <li>9: the in-app update helper of the home screen, holding the update manager and its install
 * listener;</li>
 * <li>10: the free-plan row of PackagesAdapter (item_free_plan_row), holding the row's root view
 * in owner and its plan list in item.</li>
 * </ul>
 */
public final class DatabaseHolder implements BitmapCallback {
    /** Kind of the DAO instance. */
    public static final int KIND_DAO = -1;

    public final int kind;
    public final RoomDatabase database;
    public final CategoryFilterInsertAdapter insertAdapter;
    /** Kind 8: the activity and the ad being shared. */
    public final Object owner;
    public final Object item;
    /** Kind 9: the AppUpdateManager and the listener registered with it. */
    public Object appUpdateManager;
    public Object callBack;

    public DatabaseHolder(RoomDatabase database) {
        this.kind = KIND_DAO;
        this.database = database;
        this.insertAdapter = new CategoryFilterInsertAdapter();
        this.owner = null;
        this.item = null;
    }

    public DatabaseHolder(int kind) {
        this(kind, null, null);
    }

    public DatabaseHolder(int kind, Object owner, Object item) {
        this.kind = kind;
        this.database = null;
        this.insertAdapter = null;
        this.owner = owner;
        this.item = item;
    }

    /**
     * Kind 10: inflates the free-plan row, attached to parent only when attachToParent is set.
     */
    public static DatabaseHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_free_plan_row, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.free_plan_list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.free_plan_list)));
        }
        return new DatabaseHolder(10, rootView, list);
    }

    /** Kind 10: the row's root view. */
    public View getRoot() {
        return (View) owner;
    }

    /** Kind 10: the row's plan list. */
    public RecyclerView getRecyclerView() {
        return (RecyclerView) item;
    }

    /**
     * Kind 8. Runs on the download thread. A failed download shares the app logo instead. The
     * image is drawn onto a fresh bitmap, cached, and the ad is shared with that file.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (kind != 8) return;
        final Activity activity = (Activity) owner;
        Bitmap source = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_mzad);
        Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        new Canvas(copy).drawBitmap(source, new Matrix(), null);
        final String path = AppUtility.saveBitmapToCache(copy);
        activity.runOnUiThread(() -> ShareUtils.shareProduct(path, (Product) item, activity, false, null));
    }
}
