/*
 * Gson type token capturing BannerPlanInfo as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.purchaseBanner.BannerPlanInfo;

class BannerPlanInfoTypeToken extends TypeToken<BannerPlanInfo> {
}
