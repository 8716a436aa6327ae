/*
 * Captures the full generic type ArrayList<FilterItem> so Gson can deserialize JSON into that list
 * type despite erasure.
 */
package com.ralvodex.filters;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.FilterItem;

import java.util.ArrayList;

class FilterItemListTypeToken extends TypeToken<ArrayList<FilterItem>> {
    public FilterItemListTypeToken() {}
}
