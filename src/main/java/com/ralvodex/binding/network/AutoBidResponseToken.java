/*
 * Gson type token that fixes AutoBidResponse as the target of ResponseParser.parseAutoBid.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.AutoBidResponse;

class AutoBidResponseToken extends TypeToken<AutoBidResponse> {
}
