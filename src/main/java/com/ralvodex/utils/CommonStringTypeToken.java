/*
 * Gson type token capturing CommonStringModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CommonStringModel;

class CommonStringTypeToken extends TypeToken<CommonStringModel> {
}
