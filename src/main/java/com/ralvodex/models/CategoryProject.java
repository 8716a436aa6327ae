/*
 * Holds a project's category id, icon, image, and paired Arabic and English names and
 * descriptions. getName and getDescription pick one value from each pair by asking LocaleHelper
 * for the language of App.appContext. The ...Ar and ...En getters return the stored values
 * directly, without any language check.
 */
package com.ralvodex.models;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.App;

public class CategoryProject {

    private String categoryId;
    private String descriptionAr;
    private String descriptionEn;
    private String icon;
    private String image;
    private String nameAr;
    private String nameEn;
    private String projectId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        // The comparison ignores case, so "AR" also selects Arabic, while any other language, for
        // example "fr", falls back to the English value.
        if(LocaleHelper.getLanguage(App.appContext).equalsIgnoreCase("ar")){
            return descriptionAr;
        }else{
            return descriptionEn;
        }
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        // The language is looked up again on every call, so the result follows the current
        // language setting.
        if(LocaleHelper.getLanguage(App.appContext).equalsIgnoreCase("ar")){
            return nameAr;
        }else{
            return nameEn;
        }
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
