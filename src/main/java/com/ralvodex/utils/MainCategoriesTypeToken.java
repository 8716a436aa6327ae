package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.mainCategory.MainCategories;

/**
 * Subclass keeps MainCategories as the runtime type for Gson deserialization.
 */
class MainCategoriesTypeToken extends TypeToken<MainCategories> {
}
