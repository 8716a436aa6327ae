/*
 * Gson type token capturing CategoryTags as the target type for JSON parsing.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.categoryProjects.CategoryTags;

class CategoryTagsTypeToken extends TypeToken<CategoryTags> {
}
