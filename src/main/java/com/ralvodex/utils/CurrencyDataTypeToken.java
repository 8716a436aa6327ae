/*
 * Gson type token capturing CurrencyData as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CurrencyData;

class CurrencyDataTypeToken extends TypeToken<CurrencyData> {
}
