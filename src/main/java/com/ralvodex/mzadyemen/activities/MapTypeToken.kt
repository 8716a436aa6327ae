package com.ralvodex.mzadyemen.activities

import com.google.gson.reflect.TypeToken

/**
 * A simple reflection utility class used to hold type information.
 */
class MapTypeToken : TypeToken<Map<String, Any>>() {
}
