/*
 * Supplies the generic list type Gson needs to parse FilterItem lists.
 */
package app.filter

import com.google.gson.reflect.TypeToken
import com.ralvodex.models.FilterItem

class FilterItemListToken: TypeToken<ArrayList<FilterItem>>()
