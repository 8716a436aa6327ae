/*
 * Gson type token capturing PlanAdsModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.PlanAdsModel;

class PlanAdsTypeToken extends TypeToken<PlanAdsModel> {
}
