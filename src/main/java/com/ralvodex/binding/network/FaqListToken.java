/*
 * Gson type token that fixes FAQListResponse as the target of ResponseParser.parseFaqList.
 */
package com.ralvodex.binding.network;

import com.eltavik.ecomm.model.FAQListResponse;
import com.google.gson.reflect.TypeToken;

class FaqListToken extends TypeToken<FAQListResponse> {
}
