/*
 * Plain data holder for a comment on a product, with the product's id, name, images, owner name
 * and currency id.
 */
package com.ralvodex.models;

public class ProfileComment {
    /**
     * comment, productId and productName start as "" and currencyId as 0. productImage,
     * productImageLow and productUserName stay null until set, so those three are the ones that
     * need null checks.
     */
    private String comment="";

    private int currencyId=0;

    private String productId="";

    private String productImage;

    private String productImageLow;

    private String productName="";

    private String productUserName;

    public String getComment() {
        return comment;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductImageLow() {
        return productImageLow;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUserName() {
        return productUserName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductImageLow(String productImageLow) {
        this.productImageLow = productImageLow;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUserName(String productUserName) {
        this.productUserName = productUserName;
    }
}
