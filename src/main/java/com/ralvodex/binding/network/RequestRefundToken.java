/*
 * Gson type token that fixes RequestRefundResponse as the target of ResponseParser.parseRefund.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.RequestRefundResponse;

class RequestRefundToken extends TypeToken<RequestRefundResponse> {
}
