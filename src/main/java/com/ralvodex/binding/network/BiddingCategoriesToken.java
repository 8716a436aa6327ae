/*
 * Gson type token that fixes BiddingCategories as the target of
 * ResponseParser.parseBiddingCategories.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.BiddingCategories;

class BiddingCategoriesToken extends TypeToken<BiddingCategories> {
}
