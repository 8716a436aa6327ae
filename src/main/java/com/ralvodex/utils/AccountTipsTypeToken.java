/*
 * Gson type token capturing AccountTips as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.beldetro.pro.uikit.AccountTips;
import com.google.gson.reflect.TypeToken;

class AccountTipsTypeToken extends TypeToken<AccountTips> {
}
