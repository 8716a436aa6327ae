/*
 * Gson type token that fixes BidQAResponse as the target of ResponseParser.parseBidQA.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.BidQAResponse;

class BidQAToken extends TypeToken<BidQAResponse> {
}
