/*
 * A serializable region id and name pair, both defaulting to empty strings.
 */
package com.ralvodex.models

import java.io.Serializable

class RegionsData : Serializable {
    var regionId: String =""
    var regionName:String =""
}
