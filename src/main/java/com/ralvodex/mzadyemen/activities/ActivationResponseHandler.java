/*
 * Handles JSON replies for two activation-screen requests, picked by the action code: 0 for the
 * send step and any other value for the token step. The send step hides the placeholder image
 * while the request runs, toasts a message from the parsed registration reply and clears the PIN
 * field. The token step stores the access token, refresh token, expiry and user id through
 * UserHelper and copies the activity's country code and number onto the stored user. It then hands
 * off to UserLoginResponseHandler to fetch the profile.
 */
package com.ralvodex.mzadyemen.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.RegistrationModel;
import com.ralvodex.models.Token;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.CategoryJsonParser;

import logging.LogFormatter;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public final class ActivationResponseHandler extends JsonHttpResponseHandler {
    public final int action;
    public final ActivationActivity activity;

    public ActivationResponseHandler(ActivationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        ActivationActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                activity.placeholderImage.setVisibility(View.GONE);
                activity.showMessageDialog(activity.getString(R.string.send));
            }
            default -> {
                super.onStart();
                activity.showMessageDialog(activity.getString(R.string.register));
            }
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ActivationActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                activity.placeholderImage.setVisibility(View.VISIBLE);
                activity.scheduleRefresh();

                RegistrationModel registrationModel = CategoryJsonParser.parseRegistrationModel(response);
                String message;
                // The free-text message wins when it is present and non-empty; otherwise the
                // status message is used. For example, an empty message with status message "sent"
                // toasts "sent".
                if (registrationModel.getMessage() != null && !registrationModel.getMessage().isEmpty()) {
                    message = registrationModel.getMessage();
                } else {
                    message = registrationModel.getStatusMsg();
                }
                // Statuses 0, 1 and 2 all toast the chosen message. Any other status shows
                // nothing, but the PIN field below is still cleared.
                switch (registrationModel.getStatus()) {
                    case 0 -> Toast.makeText(activity.self, message, Toast.LENGTH_LONG).show();
                    case 1, 2 -> Toast.makeText(activity.self, "" + message, Toast.LENGTH_LONG).show();
                }
                activity.pinEntry.setText(null);
            }
            default -> {
                LogFormatter.format(">", response, "RESPONSE_TOKEN", "key", "value");
                Token token = CategoryJsonParser.parseToken(response);
                int status = token.getStatus();
                switch (status) {
                    case 0 -> {
                        // Type and value are joined with a space; for example, type "Bearer" and
                        // token "abc" give "Bearer abc".
                        String accessToken = token.getToken_type() + " " + token.getAccess_token();
                        UserHelper.saveAccessToken(accessToken);
                        UserHelper.saveRefreshToken(token.getRefresh_token());
                        long currentTimeMillis = System.currentTimeMillis();
                        // expires_in is scaled by 1000 and added to the current time in
                        // milliseconds to get an absolute expiry; for example, 3600 becomes now
                        // plus 3,600,000. The 1000L keeps the product in long arithmetic.
                        UserHelper.saveExpireTime(token.getExpires_in() * 1000L + currentTimeMillis);
                        UserHelper.saveUserId(token.getUserId());
                        User user = UserHelper.getStoredUser();
                        user.setUserCountryCode(activity.country.getPhone());
                        user.setUserNumber(activity.number);
                        // Login continues in UserLoginResponseHandler, which saves the full
                        // profile and finishes this activity.
                        ApiRequests.getVisitorUser(activity, user, new UserLoginResponseHandler(activity));
                    }
                    case 1 -> {
                        String errorMessage = activity.getString(R.string.phone_number_is_incorrect);
                        // The error text falls back in this order: error_message, error, message,
                        // then the incorrect-phone-number string when all three are empty.
                        if (!TextUtils.isEmpty(token.getError_message())) {
                            errorMessage = token.getError_message();
                        } else if (!TextUtils.isEmpty(token.getError())) {
                            errorMessage = token.getError();
                        } else if (!TextUtils.isEmpty(token.getMessage())) {
                            errorMessage = token.getMessage();
                        }
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                        activity.scheduleRefresh();
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
        ActivationActivity activity = this.activity;
        activity.scheduleRefresh();
        // Both paths schedule a refresh and clear the PIN field. Only the non-zero path also
        // toasts the raw response text.
        switch (action) {
            case 0 -> activity.pinEntry.setText(null);
            default -> {
                Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
                activity.pinEntry.setText(null);
            }
        }
    }
}
