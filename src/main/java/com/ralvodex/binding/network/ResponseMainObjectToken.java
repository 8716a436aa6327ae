/*
 * Gson type token that fixes ResponseMain as the target of ResponseParser.parseResponseObject.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.ResponseMain;

class ResponseMainObjectToken extends TypeToken<ResponseMain> {
}
