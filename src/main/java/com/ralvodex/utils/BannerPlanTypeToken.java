/*
 * Gson type token capturing BannerPlan as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.purchaseBanner.BannerPlan;

class BannerPlanTypeToken extends TypeToken<BannerPlan> {
}
