/*
 * Gson type token capturing CashDeatilsModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CashDeatilsModel;

class CashDetailsTypeToken extends TypeToken<CashDeatilsModel> {
}
