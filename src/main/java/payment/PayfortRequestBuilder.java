package payment;

import android.content.Context;
import android.text.TextUtils;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters for the card payment SDK (FortRequest.setRequestMap).
 */
public final class PayfortRequestBuilder {

    private PayfortRequestBuilder() {
    }

    /**
     * The parameters of one SDK operation: command (e.g. "AUTHORIZATION"), the amount in QAR
     * converted to hundredths ("1" gives "100"), currency QAR, the app language, the signed-in
     * user's e-mail, the server's sdk_token and a merchant reference made from referenceId (when 0
     * or more) and the current time. tokenName is sent only when not empty, to pay with a saved
     * card.
     */
    public static Map<String, Object> buildRequestMap(Context context, long referenceId, String amount,
                                                      String sdkToken, String command, String tokenName) {
        Map<String, Object> map = new HashMap<>();
        map.put("command", command);
        map.put("amount", new BigDecimal(amount).multiply(new BigDecimal(100)).toBigInteger().toString());
        map.put("currency", "QAR");
        map.put("language", LocaleHelper.getLanguage(context));
        User user = UserHelper.getStoredUser();
        String email = user != null ? user.getEmail() : null;
        map.put("customer_email", email != null ? email : "");
        map.put("sdk_token", sdkToken);
        String reference = String.valueOf(System.currentTimeMillis());
        map.put("merchant_reference", referenceId >= 0 ? referenceId + "_" + reference : reference);
        if (!TextUtils.isEmpty(tokenName)) {
            map.put("token_name", tokenName);
        }
        return map;
    }
}
