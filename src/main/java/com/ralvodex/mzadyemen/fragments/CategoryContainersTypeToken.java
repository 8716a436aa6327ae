/*
 * Gson type token capturing CategoryContainers for generic-aware JSON deserialization.
 */
package com.ralvodex.mzadyemen.fragments;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.categoryProjects.CategoryContainers;

class CategoryContainersTypeToken extends TypeToken<CategoryContainers> {
    public CategoryContainersTypeToken() {}
}
