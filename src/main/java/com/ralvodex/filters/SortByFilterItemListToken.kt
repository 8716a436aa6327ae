/*
 * Supplies Gson with the generic type ArrayList<SortByFilterItem> for deserializing JSON lists.
 */
package com.ralvodex.filters

import com.google.gson.reflect.TypeToken
import com.ralvodex.models.SortByFilterItem

class SortByFilterItemListToken : TypeToken<ArrayList<SortByFilterItem>>()
