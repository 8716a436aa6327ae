/*
 * Holds a country-list response: an int status, a message and a list of CountryDataModel.
 */
package com.ralvodex.models;

import java.util.ArrayList;

public class ParentCountryModel {
    private int status;
    private String message;
    private ArrayList<CountryDataModel> countries;

    public ArrayList<CountryDataModel> getCountries() {
        return countries;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only way to assign countries; until it is called, getCountries returns null.
     */
    public void setIntros(ArrayList<CountryDataModel> countries) {
        this.countries = countries;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
