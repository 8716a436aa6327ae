/*
 * Callback that receives the id and name of a single selected value.
 */
package com.ralvodex.models;

public interface SingleChoiceListener {
    void selectSingleValue(Integer id, String name);
}
