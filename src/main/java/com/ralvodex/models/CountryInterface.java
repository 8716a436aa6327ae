/*
 * Callback that receives the CountryDataModel that was chosen.
 */
package com.ralvodex.models;

public interface CountryInterface {
    void onCountrySelected(CountryDataModel country);
}
