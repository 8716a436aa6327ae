/*
 * Holds a company category's id, its category image and a product main image, and keeps the
 * category name in the productName field.
 */
package com.ralvodex.models;

public class CompanyCategory {
    private String categoryId;
    private String companiesCategoryImage;
    private String productMainImage;
    private String productName;

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * getCategoryName and setCategoryName both work on productName; there is no separate name
     * field.
     */
    public String getCategoryName() {
        return productName;
    }

    public String getCompaniesCategoryImage() {
        return companiesCategoryImage;
    }

    public String getProductMainImage() {
        return productMainImage;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String productName) {
        this.productName = productName;
    }

    public void setCompaniesCategoryImage(String companiesCategoryImage) {
        this.companiesCategoryImage = companiesCategoryImage;
    }

    public void setProductMainImage(String productMainImage) {
        this.productMainImage = productMainImage;
    }
}
