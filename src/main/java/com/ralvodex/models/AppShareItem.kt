/*
 * Holds a shareable app's name, description and image list, each nullable.
 */
package com.ralvodex.models

data class AppShareItem(val name: String?, val desc: String?, val imageList: String?) {
}
