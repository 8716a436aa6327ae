/*
 * Gson type token capturing PlanPurchaseErrorModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.PlanPurchaseErrorModel;

class PlanPurchaseErrorTypeToken extends TypeToken<PlanPurchaseErrorModel> {
}
