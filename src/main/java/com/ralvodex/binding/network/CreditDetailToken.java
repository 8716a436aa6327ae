/*
 * Gson type token that fixes CreditDetailResponse as the target of
 * ResponseParser.parseCreditDetail.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.CreditDetailResponse;

class CreditDetailToken extends TypeToken<CreditDetailResponse> {
}
