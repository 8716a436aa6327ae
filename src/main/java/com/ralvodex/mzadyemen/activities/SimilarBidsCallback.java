/*
 * Fills the similar-bids section of the product details screen from a bids list response. The
 * container is shown only when the parsed status is 0 and the data list is non-empty. In that case
 * the RecyclerView gets a BidListAdapter for the similar bids tab. In every other case, including
 * a failed request, the section is hidden.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.list.BidListAdapter;
import app.auction.list.BidTab;

import com.ralvodex.binding.model.BidsListResponse;
import com.ralvodex.binding.network.ResponseParser;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SimilarBidsCallback extends com.loopj.android.http.JsonHttpResponseHandler {
    public final ProductDetailsActivity activity;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    @Override public final void onFailure(int i, cz.msebera.android.httpclient.Header[] httpHeaderArr, String str, Throwable th) {
        super.onFailure(i, httpHeaderArr, str, th);
        container.setVisibility(View.GONE);
    }

    @Override public final void onSuccess(int i, cz.msebera.android.httpclient.Header[] httpHeaderArr, JSONObject obj) {
        BidsListResponse response = ResponseParser.parseBidsList(obj);
        if (response.getStatus() == 0 && response.getData() != null && response.getData().size() > 0) {
            container.setVisibility(View.VISIBLE);
            // The data is copied into a new ArrayList before it is passed to the adapter.
            recyclerView.setAdapter(new BidListAdapter(this.activity, new ArrayList(response.getData()), BidTab.TAB_SIMILAR_BIDS));
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public SimilarBidsCallback(ProductDetailsActivity activity, LinearLayout container, RecyclerView recyclerView) {
        this.activity = activity;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
