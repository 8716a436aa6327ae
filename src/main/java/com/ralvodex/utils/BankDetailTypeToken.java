/*
 * Gson type token capturing BankDetailModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.BankDetailModel;

class BankDetailTypeToken extends TypeToken<BankDetailModel> {
}
