package headerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvodex.mzadyemen.R;

/**
 * One binding type for two layouts, each a root plus two views; kind tells which one filled it.
 * <ul>
 * <li>24, the edit-filter screen: first is the fragment container, second the toolbar's
 * ToolbarContentBinding (toolbarContent).</li>
 * <li>0, the payment web view screen (inflate): first is the WebView (webView), second is
 * the ProgressBar (progressBar).</li>
 * </ul>
 */
public final class HeaderBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final Object first;
    public final Object second;

    public HeaderBinding(ViewGroup rootView, int kind, Object first, Object second) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public WebView getWebView() {
        return (WebView) first;
    }

    public Object getToolbarContent() {
        return second;
    }

    public ProgressBar getProgressBar() {
        return (ProgressBar) second;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview_qpay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(root, id);
        if (webView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProgressBar progressBar = root.findViewById(R.id.progress_bar);
        return new HeaderBinding((ViewGroup) root, 0, webView, progressBar);
    }
}
