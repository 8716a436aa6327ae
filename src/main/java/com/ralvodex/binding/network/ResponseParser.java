/*
 * Turns server responses, given as JSON strings, JSONObject or JSONArray, into model objects. Most
 * methods hand the text to a fresh Gson instance together with a package-private TypeToken
 * subclass that fixes the target type. The methods keep no fields, so they can be called in any
 * order. Failure handling differs by method: the result is null, a default-constructed model or an
 * empty list, and the error is reported through TrackingManager, printed, or dropped.
 * parseBidDetail adds a CategoryJsonParser pass, and parseStatusResult reads two keys by hand.
 */
package com.ralvodex.binding.network;

import com.eltavik.ecomm.model.FAQListResponse;
import com.eltavik.ecomm.model.PolicyResponse;
import com.google.gson.Gson;
import com.ralvodex.binding.model.AdBidResponse;
import com.ralvodex.binding.model.AutoBidResponse;
import com.ralvodex.binding.model.BidDetailResponse;
import com.ralvodex.binding.model.BidQAResponse;
import com.ralvodex.binding.model.BiddingCategories;
import com.ralvodex.binding.model.BidsListResponse;
import com.ralvodex.binding.model.CreditDetailResponse;
import com.ralvodex.binding.model.LotHistoryResponse;
import com.ralvodex.binding.model.RequestRefundResponse;
import com.ralvodex.binding.model.ResponseMain;
import com.ralvodex.binding.model.WalletHistoryResponse;
import com.ralvodex.binding.model.WatchlistProductResponse;
import com.ralvodex.binding.model.payment.ResponsePayment;
import com.ralvodex.utils.CategoryJsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.TrackingManager;

public  abstract class ResponseParser {


    /**
     * Parses a raw JSON string through ResponseMainStringToken. Any exception is swallowed and
     * null is returned, and Gson also gives null for null or empty text.
     */
    public static ResponseMain parseResponseMain(String response) {

        ResponseMain data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new ResponseMainStringToken().getType();

            data = gson.fromJson(response, typeResponse);



        } catch (Exception e) {

        }

        return data;

    }
    /**
     * Converts the "cards" array back to text and lets Gson build the CardModel list. Only
     * JSONException is caught, so a missing or non-array "cards" key gives an empty list, while a
     * Gson parse error reaches the caller.
     */
    public static ArrayList parseCards(JSONObject json) {

        try {
            String array = json.getJSONArray("cards").toString();

            Gson gson = new Gson();

            Type typeList = new CardListToken().getType();

            return gson.fromJson(array, typeList);

        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * Round-trips the whole object through toString into AdBidResponse. On any exception it
     * reports the error and returns null.
     */
    public static AdBidResponse parseAdBid(JSONObject response) {

        AdBidResponse data = null;
        try {


            Gson gson = new Gson();
            Type typeResponse = new AdBidToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }
    
    /**
     * Decodes the same way as parseResponseObject, but through ResponseMainJsonToken. It returns
     * null after reporting a failure.
     */
    public static ResponseMain parseMain(JSONObject json) {
        ResponseMain data = null;
        try {

            Gson gson = new Gson();
            Type typeResponse = new ResponseMainJsonToken().getType();
            data = gson.fromJson(json.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }
    /**
     * Works like parseAdBid for AutoBidResponse, giving null plus an error report when decoding
     * throws.
     */
    public static AutoBidResponse parseAutoBid(JSONObject response) {

        AutoBidResponse data = null;
        try {


            Gson gson = new Gson();
            Type typeResponse = new AutoBidResponseToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }
    /**
     * Reads the "data" array as BankAccountsModel entries. For example, {"data":[]} yields an
     * empty list, and a missing "data" key also yields one through the JSONException branch, but
     * Gson errors are not caught here.
     */
    public static ArrayList parseDataList(JSONObject json) {

        try {
            String array = json.getJSONArray("data").toString();

            Gson gson = new Gson();

            Type typeList = new BankAccountListToken().getType();

            return gson.fromJson(array, typeList);

        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * Decodes through ResponseMainObjectToken. The result is assigned only after fromJson returns,
     * so a failure gives null rather than a partly filled object.
     */
    public static ResponseMain parseResponseObject(JSONObject response) {

        ResponseMain data = null;
        try {

            Gson gson = new Gson();
            Type typeResponse = new ResponseMainObjectToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }

    /**
     * First, Gson maps the whole response. An exception there leaves null; an exception in the
     * later properties step is reported, but the Gson result is still returned.
     */
    public static BidDetailResponse parseBidDetail(JSONObject response) {

        BidDetailResponse data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new BidDetailToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);


            if (response.has("data")) {

                JSONObject jsonBid = response.getJSONObject("data");

                if (jsonBid.has("properties")) {

                    JSONArray propertiesArray = response.getJSONObject("data").getJSONArray("properties");

                    // Runs only when both "data" and "data.properties" exist, and overwrites
                    // whatever Gson put in biddingProperty with CategoryJsonParser's result.
                    data.bidDetail.biddingProperty = CategoryJsonParser.parseBidProperties(propertiesArray);

                }

            }

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }

    /**
     * Starts from an empty list, so a Gson failure returns that empty list instead of null. For
     * example, the input [] also gives an empty list.
     */
    public static ArrayList parseLotBids(JSONArray data) {
        ArrayList<LotHistoryResponse.Bid> list = new ArrayList<>();

        try {

            Gson gson = new Gson();

            Type type = new LotBidListToken().getType();

            list = gson.fromJson(data.toString(), type);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return list;

    }

    /**
     * Pre-filled with a new BidQAResponse, so the caller gets an empty model rather than null when
     * decoding fails. The failure is still reported.
     */
    public static BidQAResponse parseBidQA(JSONObject response) {

        BidQAResponse data = new BidQAResponse();

        try {

            Gson gson = new Gson();
            Type typeResponse = new BidQAToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();

        }

        return data;
    }

    /**
     * Decodes the string directly with Gson. Errors are dropped silently and yield null.
     */
    public static BiddingCategories parseBiddingCategories(String response) {

        BiddingCategories data = null;

        try {

            Gson gson = new Gson();

            Type typeItem = new BiddingCategoriesToken().getType();

            data = gson.fromJson(response, typeItem);

        } catch (Exception e) {

        }

        return data;

    }

    /**
     * Reports the error and returns null on failure, in the same way as parseAdBid.
     */
    public static BidsListResponse parseBidsList(JSONObject response) {

        BidsListResponse data = null;
        try {

            Gson gson = new Gson();
            Type typeResponse = new BidsListToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }

    /**
     * On any exception the result stays null, with nothing logged or reported.
     */
    public static CreditDetailResponse parseCreditDetail(String response) {

        CreditDetailResponse data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new CreditDetailToken().getType();
            data = gson.fromJson(response, typeResponse);

        } catch (Exception e) {

        }

        return data;

    }

    /**
     * Same as parseCreditDetail: null on failure or on empty input.
     */
    public static CreditDetailResponse parseCreditDetails(String response) {
        return parseCreditDetail(response);
    }

    /**
     * Falls back to an empty FAQListResponse after reporting a decoding error.
     */
    public static FAQListResponse parseFaqList(JSONObject response) {

        FAQListResponse data = new FAQListResponse();

        try {

            Gson gson = new Gson();
            Type typeResponse = new FaqListToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;
    }

    /**
     * Falls back to an empty LotHistoryResponse, not null, after reporting a decoding error.
     */
    public static LotHistoryResponse parseLotHistory(JSONObject response) {

        LotHistoryResponse data = new LotHistoryResponse();

        try {

            Gson gson = new Gson();
            Type typeResponse = new LotHistoryToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;
    }

    /**
     * On failure it only prints the stack trace, makes no tracking report, and returns null.
     */
    public static ResponsePayment parsePayment(JSONObject response) {

        ResponsePayment data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new ResponsePaymentToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;

    }

    /**
     * Falls back silently to an empty PolicyResponse when Gson throws.
     */
    public static PolicyResponse parsePolicy(JSONObject response) {

        PolicyResponse data = new PolicyResponse();

        try {

            Gson gson = new Gson();
            Type typeResponse = new PolicyToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            
        }

        return data;

    }

    /**
     * Decodes from a string and stays silent on failure: null on any exception, and null for null
     * or empty input.
     */
    public static RequestRefundResponse parseRefund(String response) {

        RequestRefundResponse data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new RequestRefundToken().getType();
            data = gson.fromJson(response, typeResponse);

        } catch (Exception e) {

        }

        return data;

    }

    /**
     * Reads "success" into field a and "message" into field b without Gson. For example,
     * {"success":1,"message":"Saved"} gives 1 and "Saved", and a missing "message" key leaves b
     * empty.
     */
    public static com.huawei.location.tiles.store.b parseStatusResult(JSONObject response) {

        com.huawei.location.tiles.store.b data = new com.huawei.location.tiles.store.b();
        // Defaults are set first, so any field the try block never reaches keeps 0 or the empty
        // string.
        data.a = 0;
        data.b = "";

        try {

            // Read before the message: if "success" is missing or not numeric, getInt throws
            // before the message is read, so {"message":"x"} gives 0 and "".
            data.a = response.getInt("success");
            data.b = response.has("message") ? response.getString("message") : "";

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;

    }


    /**
     * Prints the stack trace and returns null when Gson throws.
     */
    public static WalletHistoryResponse parseWalletHistory(String response) {

        WalletHistoryResponse data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new WalletHistoryToken().getType();
            data = gson.fromJson(response, typeResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;

    }

    /**
     * Reports the failure through TrackingManager and returns null.
     */
    public static WatchlistProductResponse parseWatchlist(JSONObject response) {

        WatchlistProductResponse data = null;

        try {

            Gson gson = new Gson();
            Type typeResponse = new WatchlistProductToken().getType();
            data = gson.fromJson(response.toString(), typeResponse);

        } catch (Exception e) {
            e.getLocalizedMessage();
            TrackingManager.reportError();
        }

        return data;

    }




}
