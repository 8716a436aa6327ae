/*
 * Holds one filter list value as strings: an id, an image, and separate Arabic and English names.
 * No getter chooses between the two names by language, so callers pick the Arabic or English one
 * themselves. All fields start null until their setters run.
 */
package com.ralvodex.models;

public class FilterItem {

    private String filterListValuesId;
    private String filterListValuesImage;
    private String filterListValuesNameArabic;
    private String filterListValuesNameEnglish;

    public String getFilterListValuesId() {
        return filterListValuesId;
    }

    public String getFilterListValuesImage() {
        return filterListValuesImage;
    }

    public String getFilterListValuesNameArabic() {
        return filterListValuesNameArabic;
    }

    public String getFilterListValuesNameEnglish() {
        return filterListValuesNameEnglish;
    }

    public void setFilterListValuesId(String filterListValuesId) {
        this.filterListValuesId = filterListValuesId;
    }

    public void setFilterListValuesImage(String filterListValuesImage) {
        this.filterListValuesImage = filterListValuesImage;
    }

    public void setFilterListValuesNameArabic(String filterListValuesNameArabic) {
        this.filterListValuesNameArabic = filterListValuesNameArabic;
    }

    public void setFilterListValuesNameEnglish(String filterListValuesNameEnglish) {
        this.filterListValuesNameEnglish = filterListValuesNameEnglish;
    }
}
