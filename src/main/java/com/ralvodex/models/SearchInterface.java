/*
 * Callback that receives a clicked SearchObject, its position and an action string.
 */
package com.ralvodex.models;

public interface SearchInterface {
    void searchClicked(SearchObject object, int pos, String action);
}
