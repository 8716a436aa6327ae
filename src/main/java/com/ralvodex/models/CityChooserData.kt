/*
 * Holds the region list under the "regions" key, plus a city id and name that start empty.
 */
package com.ralvodex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CityChooserData : Serializable {


    @SerializedName("regions")
    var regionsData: ArrayList<RegionsData>? = null

    var cityId = ""

    var cityName = ""

}
