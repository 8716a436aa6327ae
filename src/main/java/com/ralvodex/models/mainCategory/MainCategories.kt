/*
 * Top-level Gson wrapper for a "categories" array, empty when absent.
 */
package com.ralvodex.models.mainCategory

import com.google.gson.annotations.SerializedName

data class MainCategories(
    @SerializedName("categories")
    var categories:ArrayList<Categories> = ArrayList()
)
