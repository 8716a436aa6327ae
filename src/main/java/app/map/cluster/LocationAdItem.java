package app.map.cluster;

import java.util.ArrayList;

/**
 * One ad on the map, from the "products" of the location-ads response. The map screens read the
 * public fields; CategoryJsonParser.parseLocationAds writes them through the product-named
 * accessors below, one per JSON key ("productID", "productName", "productPrice", "location",
 * "productDescription", "productLikes", "productComments", "productMainImage",
 * "productMainImageLow", "productUserPhone").
 */
public class LocationAdItem {
    /** "productID"; the map parses it as the ad id to open. */
    public String id;
    /** "productName". */
    public String title;
    /** "productPrice", put into the currency format. */
    public String price;
    /** "location": the place name shown on the list row. */
    public String city;
    /** "productDescription". */
    public String description;
    /** "productLikes". */
    public String likeCount;
    /** "productComments". */
    public String commentCount;
    /** "productMainImage". */
    public String imageUrl;
    /** "productMainImageLow", used on slow connections. */
    public String imageUrlLow;
    /** "productUserPhone". */
    private String productUserPhone;
    public String latitude;
    public String longitude;
    public String isSilverAd;
    public ArrayList<FilterOption> properties;
    /** Shown by the list row and the map sheet; the location-ads response has no key for them. */
    public String date;
    public String status;
    public String statusFlag;

    public String getProductId() {
        return id;
    }

    public void setProductId(String productId) {
        this.id = productId;
    }

    public String getProductName() {
        return title;
    }

    public void setProductName(String productName) {
        this.title = productName;
    }

    public String getProductPrice() {
        return price;
    }

    public void setProductPrice(String productPrice) {
        this.price = productPrice;
    }

    public String getLocation() {
        return city;
    }

    public void setLocation(String location) {
        this.city = location;
    }

    public String getProductDescription() {
        return description;
    }

    public void setProductDescription(String productDescription) {
        this.description = productDescription;
    }

    public String getProductLikes() {
        return likeCount;
    }

    public void setProductLikes(String productLikes) {
        this.likeCount = productLikes;
    }

    public String getProductComments() {
        return commentCount;
    }

    public void setProductComments(String productComments) {
        this.commentCount = productComments;
    }

    public String getProductMainImage() {
        return imageUrl;
    }

    public void setProductMainImage(String productMainImage) {
        this.imageUrl = productMainImage;
    }

    public String getProductMainImageLow() {
        return imageUrlLow;
    }

    public void setProductMainImageLow(String productMainImageLow) {
        this.imageUrlLow = productMainImageLow;
    }

    public String getProductUserPhone() {
        return productUserPhone;
    }

    public void setProductUserPhone(String productUserPhone) {
        this.productUserPhone = productUserPhone;
    }
}
