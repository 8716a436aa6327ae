/*
 * Gson type token that fixes PolicyResponse as the target of ResponseParser.parsePolicy.
 */
package com.ralvodex.binding.network;

import com.eltavik.ecomm.model.PolicyResponse;
import com.google.gson.reflect.TypeToken;

class PolicyToken extends TypeToken<PolicyResponse> {
}
