/*
 * Handles the JSON reply to a renew request for one product in MyAdsFragment's list. onStart shows
 * a progress dialog. onSuccess either updates the product's expiry in place or routes the error to
 * a repost, WhatsApp or confirmation dialog. Success and failure both end with
 * MyAdsFragment.notifyRefresh.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.widget.Toast;

import com.ralvodex.models.Product;
import com.ralvodex.models.RenewResModal;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogRepost;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.AppUtility;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

public final class RenewProductHandler extends JsonHttpResponseHandler {

    public final MyAdsFragment fragment;
    public final Product product;
    /**
     * Index of product in fragment.products; it must still point at that item when the reply
     * arrives.
     */
    public final int position;

    public RenewProductHandler(MyAdsFragment fragment, Product product, int position) {
        this.fragment = fragment;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        MyAdsFragment.notifyRefresh(fragment);
        // The toast is posted through runOnUiThread so that it shows on the main thread.
        fragment.activity.runOnUiThread(()-> Toast.makeText(fragment.activity,R.string.something_wrong, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog(fragment.getString(R.string.loading_cap)+"...");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        RenewResModal model = CategoryJsonParser.parseRenewResponse(response);
        if(model == null) Toast.makeText(fragment.activity,R.string.something_wrong, Toast.LENGTH_LONG).show();
        else if(model.getStatus() == 0){
            Toast.makeText(fragment.activity,""+model.getStatusMsg(), Toast.LENGTH_LONG).show();
            if(model.getData()!= null) product.setExpiredAt(model.getData().getExpiredAt());
            fragment.products.set(position,product);
            MyAdsFragment.productAdapter.notifyItemChanged(position);
        }else if(model.getStatus()==1){
            // Error type "1" offers repost packages in a dialog tagged "RENEW"; any other type
            // opens a WhatsApp dialog with the returned contact.
            if(model.getErrorType().equals("1"))
                AppUtility.openRepostBoostDialog(fragment.requireActivity(),model.getStatusMsg(),
                        fragment.getString(R.string.show_packages),
                        fragment.getString(R.string.cancel), "RENEW");
            else AppUtility.openWhatsAppDialog(fragment.getActivity(),model.getStatusMsg(),model.getWhats_app(),
                    model.getWhats_app_number());
        }else if(model.getStatus() == 2 ){
            switch (model.getErrorType()) {
                // Error type "2" asks for confirmation in ConfirmationDialogRepost, whose result
                // returns through userResultLauncher; other types get a WhatsApp dialog with no
                // contact.
                case "2" -> {
                    Intent intent = new Intent(fragment.getActivity(), ConfirmationDialogRepost.class);
                    intent.putExtra("MESSAGE",model.getStatusMsg());
                    fragment.userResultLauncher.launch(intent);
                }
                default -> AppUtility.openWhatsAppDialog(fragment.getActivity(),model.getStatusMsg(),"","");
            }
        }else Toast.makeText(fragment.activity,R.string.something_wrong, Toast.LENGTH_LONG).show();
        // Runs after every branch, including a null model.
        MyAdsFragment.notifyRefresh(fragment);
    }


}
