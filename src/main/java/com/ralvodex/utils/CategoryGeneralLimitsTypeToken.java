/*
 * Gson type token capturing CategoryGeneralLimitsModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CategoryGeneralLimitsModel;

class CategoryGeneralLimitsTypeToken extends TypeToken<CategoryGeneralLimitsModel> {
}
