package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.MzadBankDetailModel;

/**
 * Subclass keeps MzadBankDetailModel as the runtime type for Gson deserialization.
 */
class MzadBankDetailTypeToken extends TypeToken<MzadBankDetailModel> {
}
