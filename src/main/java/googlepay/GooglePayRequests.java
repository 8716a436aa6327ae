package googlepay;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Optional;

/**
 * Builds the Google Pay API (version 2.0) request objects for card payments in Qatari riyals.
 */
public final class GooglePayRequests {

    private static final String[] CARD_NETWORKS = {"VISA", "MASTERCARD"};
    private static final String[] AUTH_METHODS = {"PAN_ONLY", "CRYPTOGRAM_3DS"};

    private GooglePayRequests() {
    }

    /**
     * The CARD payment method: Visa and Mastercard, with and without device tokens, and the
     * tokenization through the payment gateway.
     */
    public static JSONObject getCardPaymentMethod() throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray(AUTH_METHODS))
                .put("allowedCardNetworks", new JSONArray(CARD_NETWORKS));
        JSONObject tokenization = new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "mastercard")
                        .put("gatewayMerchantId", "mzadyemen"));
        return new JSONObject()
                .put("type", "CARD")
                .put("parameters", parameters)
                .put("tokenizationSpecification", tokenization);
    }

    /**
     * The payment data request for priceCents (hundredths: 1350 is 13.50 QAR), with the
     * transaction id as the Google Pay transaction id; empty when the JSON cannot be built.
     */
    public static Optional<JSONObject> getPaymentDataRequest(Context context, long priceCents, String transactionId) {
        try {
            String totalPrice = new BigDecimal(priceCents).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).toString();
            JSONObject transactionInfo = new JSONObject()
                    .put("totalPrice", totalPrice)
                    .put("totalPriceStatus", "FINAL")
                    .put("countryCode", "QA")
                    .put("currencyCode", "QAR")
                    .put("transactionId", transactionId);
            JSONObject request = new JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0)
                    .put("allowedPaymentMethods", new JSONArray().put(getCardPaymentMethod()))
                    .put("transactionInfo", transactionInfo)
                    .put("merchantInfo", new JSONObject().put("merchantName", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
            return Optional.of(request);
        } catch (JSONException e) {
            return Optional.empty();
        }
    }
}
