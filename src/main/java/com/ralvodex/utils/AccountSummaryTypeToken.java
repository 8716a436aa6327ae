/*
 * Gson type token capturing AccountSummary as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.AccountSummary;

class AccountSummaryTypeToken extends TypeToken<AccountSummary> {
}
