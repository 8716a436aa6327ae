package com.ralvodex.mzadyemen.fragments;

import com.ralvodex.models.Property;

import java.util.List;

/**
 * Receives the values the filter bottom sheet (FilterBottomSheetFragment) applies.
 */
public interface FilterValueListener {
    /**
     * filterJson maps each filter id to its selected id, properties holds the sheet's selections,
     * filterId is the sheet's filter, and currencyId is -1 when no currency applies.
     */
    void onUpdateFilterValue(String filterJson, List<Property> properties, String filterId, int currencyId, String currencyName);
}
