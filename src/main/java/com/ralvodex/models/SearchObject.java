/*
 * Holds one search entry, all as strings: category and sub-category ids and names, a type id and
 * name, a title and an ad count.
 */
package com.ralvodex.models;

public class SearchObject {
    private String category_id="";
    private String title="";
    private String category_name="";

    private String sub_category_name="";
    private String Typename="";


    /**
     * The count is kept as a string and defaults to "", so parsing it as a number needs an
     * emptiness check first.
     */
    private String number_of_ads="";

    /**
     * The two id fields default to "0" rather than "". An unset sub-category or type therefore
     * reads as id "0", while the names and category_id read as empty.
     */
    private String sub_category_id="0";

    private String type_id="0";

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getNumber_of_ads() {
        return number_of_ads;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getTypename() {
        return Typename;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setNumber_of_ads(String number_of_ads) {
        this.number_of_ads = number_of_ads;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setTypename(String typename) {
        Typename = typename;
    }
}
