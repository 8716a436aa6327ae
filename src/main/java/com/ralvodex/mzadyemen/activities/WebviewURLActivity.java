/*
 * Shows a document in a WebView: the path from the "DATA_MSG" intent extra is appended to the
 * viewer base address read from the stored app settings. The back key first steps back through the
 * WebView history and leaves the screen only when there is no page to return to.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;

import app.dispatch.MultiWebViewClient;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

public class WebviewURLActivity extends BaseActivity {
    /**
     * The relative part of the loaded address, taken from the "DATA_MSG" extra; if it is absent,
     * the concatenation appends the text "null".
     */
    public String documentPath;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper.onAttach before the activity uses it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_webview_url);
        AppUtility.applyWindowInsets(this, UIKitConstants.isNightTheme(this) ? 2131100010 : 2131100550);
        findViewById(R.id.main_tab_container).setVisibility(View.GONE);

        View backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(new ActivityClickListener(this, 19));

        documentPath = getIntent().getStringExtra("DATA_MSG");

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Passing true also clears the disk cache, so each opening fetches the page again.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebViewConsoleClient(1));
        webView.setWebChromeClient(new WebViewConsoleClient(2));
        webView.setWebViewClient(new MultiWebViewClient(this, 2));
        // The base address and documentPath are joined directly, with no separator added between
        // them.
        String domain = SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_pdf_viewer();
        webView.loadUrl(domain + documentPath);
    }

    @Override
    public final void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
