/*
 * Read-only view-count record whose year and month default to -1 and text fields to empty strings.
 */
package com.ralvodex.models

class ProductViewsCount {
    val year: Int = -1
    val month: Int = -1
    val week: String = ""
    val day: String = ""
    val nameAr: String = ""
    val name: String = ""
    val total_views: String = ""
}
