/*
 * Holds a product count, kept as a string, and a list of location ad items. The list starts empty
 * rather than null, but setLocationItems stores whatever list it is given, null included, and
 * getLocationItems returns that same list, not a copy.
 */
package com.ralvodex.models;

import java.util.ArrayList;

import app.map.cluster.LocationAdItem;

public class LocationAds {
    private String countOfProducts;
    private ArrayList<LocationAdItem> locationItems = new ArrayList<>();

    public String getCountOfProducts() {
        return this.countOfProducts;
    }

    public ArrayList<LocationAdItem> getLocationItems() {
        return this.locationItems;
    }

    public void setCountOfProducts(String countOfProducts) {
        this.countOfProducts = countOfProducts;
    }

    public void setLocationItems(ArrayList<LocationAdItem> locationItems) {
        this.locationItems = locationItems;
    }
}
