/*
 * Holds a country's code, ISO code, image, phone prefix, id, and selection and default flags, and
 * is Serializable. Gson maps the JSON key iso_code to isoCode. getName asks LocaleHelper for the
 * language of App.appContext. It returns nameEn when that language is "en" in any case, and nameAr
 * for every other language.
 */
package com.ralvodex.models;

import com.beldetro.pro.uikit.LocaleHelper;
import com.google.gson.annotations.SerializedName;
import com.ralvodex.mzadyemen.App;

import java.io.Serializable;

public class CountryDataModel implements Serializable {
    private String code;
    private String name;
    private String nameEn;
    private String nameAr;
    private String img;
    private String phone;
    @SerializedName("iso_code")
    private String isoCode;

    private long id;
    /**
     * A boxed Boolean that starts at false; setSelected can still store null in it.
     */
    private Boolean isSelected = false;

    /**
     * Starts at 0 and is returned unchanged by getIsDefault.
     */
    private int isDefault = 0;


    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        if(LocaleHelper.getLanguage(App.appContext).equalsIgnoreCase("en")){
            return nameEn;
        }else{
            return nameAr;
        }
    }

    /**
     * Returns the same field as getCode.
     */
    public String getOnlyCode() {
        return code;
    }

    public String getPhone() {
        // Adds a leading plus sign to the stored value, so a stored "123" is returned as "+123".
        return "+" + phone;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
