/*
 * Gson type token for an ArrayList of CategoryProject that keeps the element type.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CategoryProject;

import java.util.ArrayList;

class CategoryProjectListTypeToken extends TypeToken<ArrayList<CategoryProject>> {
}
