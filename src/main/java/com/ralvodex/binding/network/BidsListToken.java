/*
 * Gson type token that fixes BidsListResponse as the target of ResponseParser.parseBidsList.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.BidsListResponse;

class BidsListToken extends TypeToken<BidsListResponse> {
}
