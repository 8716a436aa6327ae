/*
 * Gson type token capturing ReportResponseModel as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.ReportResponseModel;

class ReportResponseTypeToken extends TypeToken<ReportResponseModel> {
}
