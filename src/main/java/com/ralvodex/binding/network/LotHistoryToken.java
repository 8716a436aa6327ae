/*
 * Gson type token that fixes LotHistoryResponse as the target of ResponseParser.parseLotHistory.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.LotHistoryResponse;

class LotHistoryToken extends TypeToken<LotHistoryResponse> {
}
