/*
 * Gson type token that keeps the ArrayList<LotHistoryResponse.Bid> element type for
 * ResponseParser.parseLotBids.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.LotHistoryResponse;

import java.util.ArrayList;

class LotBidListToken extends TypeToken<ArrayList<LotHistoryResponse.Bid>> {
}
