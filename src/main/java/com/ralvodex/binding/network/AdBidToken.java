/*
 * Gson type token that fixes AdBidResponse as the target of ResponseParser.parseAdBid.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.AdBidResponse;

class AdBidToken extends TypeToken<AdBidResponse> {
}
