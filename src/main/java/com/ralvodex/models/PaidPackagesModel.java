/*
 * Models a paid-packages response: a message, a status and a list of PackageData. Each PackageData
 * carries its active period, cost, ids and a list of CategoriesData, which gives per-category ad
 * allowances and the ads attached. data starts as an empty list, so getData is non-null unless
 * setData is given null. Both nested classes turn an empty or null allowed-ads count into "0", but
 * at different moments: CategoriesData does it on read, PackageData on write.
 */
package com.ralvodex.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PaidPackagesModel {
    private String message;
    private String status;

    private ArrayList<PackageData> data=new ArrayList<>();

    public ArrayList<PackageData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ArrayList<PackageData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Implements Serializable, so serializing it also serializes every Product held in adsData,
     * and those must be serializable too.
     */
    public static class CategoriesData implements Serializable {

        private ArrayList<Product> adsData=new ArrayList<>();

        private String allowesAdsCount;

        private String categoryId;

        private  String categoryName;

        private String submittedAdsCount;

        public ArrayList<Product> getAdsData() {
            return adsData;
        }

        /**
         * Normalizes lazily: a null or empty count (as TextUtils.isEmpty judges it) is replaced by
         * "0" and stored, so the first read also changes the field. Example: after
         * setAllowesAdsCount(""), this returns "0" and the field now holds "0".
         */
        public String getAllowesAdsCount() {
            if (TextUtils.isEmpty(allowesAdsCount))allowesAdsCount="0";
            return allowesAdsCount;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Unlike the allowed count, this is returned as stored and may be null.
         */
        public String getSubmittedAdsCount() {
            return submittedAdsCount;
        }

        public void setAdsData(ArrayList<Product> adsData) {
            this.adsData = adsData;
        }

        public void setAllowesAdsCount(String allowesAdsCount) {
            this.allowesAdsCount = allowesAdsCount;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setSubmittedAdsCount(String submittedAdsCount) {
            this.submittedAdsCount = submittedAdsCount;
        }
    }


    public static  class PackageData {
        private String activeFrom;

        private String activeTo;

        private String allowesAdsCount;

        /**
         * Has no initializer, so getCategoriesData returns null until it is set.
         */
        private ArrayList<CategoriesData> categoriesData;

        private  String description;

        private  String id;
        private  String title;

        /**
         * isPackageOutDate is a boxed Boolean with no default, so this returns null until set.
         * Unboxing that result in a condition would throw.
         */
        public Boolean getIsPackageOutDate() {
            return isPackageOutDate;
        }

        public void setIsPackageOutDate(Boolean packageOutDate) {
            isPackageOutDate = packageOutDate;
        }

        private Boolean isPackageOutDate;
        private String user_package_id;
        private String packageCost;

        public String getActiveFrom() {
            return activeFrom;
        }

        public String getActiveTo() {
            return activeTo;
        }

        /**
         * Returns the field as stored. The "0" default is applied only by setAllowesAdsCount, so a
         * value assigned any other way may still be null or empty.
         */
        public String getAllowesAdsCount() {

            return allowesAdsCount;
        }

        public ArrayList<CategoriesData> getCategoriesData() {
            return categoriesData;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getPackageCost() {
            return packageCost;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_package_id() {
            return user_package_id;
        }

        public void setActiveFrom(String activeFrom) {
            this.activeFrom = activeFrom;
        }

        public void setActiveTo(String activeTo) {
            this.activeTo = activeTo;
        }

        public void setAllowesAdsCount(String allowesAdsCount) {
            // Example: setAllowesAdsCount(null) and setAllowesAdsCount("") both store "0", while
            // "5" is stored unchanged.
            if (TextUtils.isEmpty(allowesAdsCount))allowesAdsCount="0";
            this.allowesAdsCount = allowesAdsCount;
        }

        public void setCategoriesData(ArrayList<CategoriesData> categoriesData) {
            this.categoriesData = categoriesData;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPackageCost(String packageCost) {
            this.packageCost = packageCost;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_package_id(String user_package_id) {
            this.user_package_id = user_package_id;
        }
    }

}
