/*
 * Pairs a banner type with its path; both are required, and the class is Serializable.
 */
package com.ralvodex.models

import java.io.Serializable

data class BannerSelectedList(val bannerType : String, val bannerPath : String
) : Serializable {
}
