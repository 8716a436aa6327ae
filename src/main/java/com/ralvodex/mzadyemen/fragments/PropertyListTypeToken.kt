/*
 * Gson type token for reading or writing a list of Property objects.
 */
package com.ralvodex.mzadyemen.fragments

import com.google.gson.reflect.TypeToken
import com.ralvodex.models.Property

class PropertyListTypeToken : TypeToken<ArrayList<Property>>()
