/*
 * Gson type token that fixes BidDetailResponse as the target of ResponseParser.parseBidDetail.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.BidDetailResponse;

class BidDetailToken extends TypeToken<BidDetailResponse> {
}
