/*
 * Shows a server error message with a retry control. The message arrives as JSON text in the
 * "message" intent extra, and its "mzad" object supplies English text under "message" or other
 * text under "message_ar". LocaleHelper's current language decides which one is used. Retry clicks
 * go to ClickHandler with mode 12, and the progress bar is kept in a field.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;

import app.chat.ClickHandler;

import org.json.JSONObject;

public class ServerErrorActivity extends BaseActivity {
    public ProgressBar progressBar;

    @Override
    public final void attachBaseContext(Context baseContext) {
        super.attachBaseContext(LocaleHelper.onAttach(baseContext));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        com.ralvodex.utils.AppUtility.applyTheme(this);
        setContentView(R.layout.activity_error);
        final boolean isDarkTheme = com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants.isNightTheme(this);

        com.ralvodex.utils.AppUtility.applyWindowInsets(this,
                isDarkTheme ? R.color.backgroundDark : R.color.AntiFlashWhite);

        final TextView messageView = findViewById(R.id.messageView);

        if (getIntent() != null) {
            if (getIntent().hasExtra("message")) {
                try {
                    // Text that is not JSON, a missing "mzad" object or a null extra value throws
                    // here. The catch leaves the message view with its layout text.
                    JSONObject myResponse = new JSONObject(getIntent().getStringExtra("message"));
                    JSONObject json = myResponse.getJSONObject("mzad");

                    final String message;

                    // Only "en" (any case) selects "message"; every other language reads
                    // "message_ar". optString returns "" for a missing key, so the view can end up
                    // with empty text.
                    if (LocaleHelper.getLanguage(this).equalsIgnoreCase("en")) {
                        message = json.optString("message");
                    } else {
                        message = json.optString("message_ar");
                    }

                    messageView.setText(message);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        final TextView retryView = findViewById(R.id.retryView);
        progressBar = findViewById(R.id.progressBar);

        retryView.setOnClickListener(new ClickHandler(this, 12));

    }
}
