/*
 * Gson type token capturing CommonModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CommonModel;

class CommonModelTypeToken extends TypeToken<CommonModel> {
}
