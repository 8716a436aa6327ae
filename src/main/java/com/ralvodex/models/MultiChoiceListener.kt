/*
 * Listener that reports either a list of chosen strings or a single city id and name.
 */
package com.ralvodex.models

interface MultiChoiceListener {
    fun multiSelectValues(list: ArrayList<String>)

    fun selectSingleValue(cityId: String, cityName: String)
}
