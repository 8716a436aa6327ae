/*
 * Gson type token for an ArrayList of CityChooserData that keeps the element type.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CityChooserData;

import java.util.ArrayList;

class CityChooserListTypeToken extends TypeToken<ArrayList<CityChooserData>> {
}
