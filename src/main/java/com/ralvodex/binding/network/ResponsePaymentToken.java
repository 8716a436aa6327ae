package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.payment.ResponsePayment;

/**
 * The subclass records ResponsePayment in its superclass signature, so getType() gives Gson the
 * target type.
 */
class ResponsePaymentToken extends TypeToken<ResponsePayment> {
}
