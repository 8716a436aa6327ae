package app.map.cluster;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One ad on the map, from the "products" of the location-ads response. The map screens read the
 * public fields; CategoryJsonParser.parseLocationAds writes them through the product-named
 * accessors below, one per JSON key ("productID", "productName", "productPrice", "location",
 * "productDescription", "productLikes", "productComments", "productMainImage",
 * "productMainImageLow", "productUserPhone").
 */
public class LocationAdItem implements Parcelable {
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

    /*
     * Parcelable: the map screens hand the items of a cluster to MapListActivity as the
     * "MAP_ITEM_LIST" extra. Every field goes into the parcel; properties as their count followed
     * by each option's title, value, icon and color (-1 for none).
     */
    public LocationAdItem() {
    }

    protected LocationAdItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        price = in.readString();
        city = in.readString();
        description = in.readString();
        likeCount = in.readString();
        commentCount = in.readString();
        imageUrl = in.readString();
        imageUrlLow = in.readString();
        productUserPhone = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        isSilverAd = in.readString();
        date = in.readString();
        status = in.readString();
        statusFlag = in.readString();
        int count = in.readInt();
        if (count >= 0) {
            properties = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                FilterOption option = new FilterOption();
                option.title = in.readString();
                option.value = in.readString();
                option.icon = in.readString();
                option.color = in.readString();
                properties.add(option);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(city);
        dest.writeString(description);
        dest.writeString(likeCount);
        dest.writeString(commentCount);
        dest.writeString(imageUrl);
        dest.writeString(imageUrlLow);
        dest.writeString(productUserPhone);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(isSilverAd);
        dest.writeString(date);
        dest.writeString(status);
        dest.writeString(statusFlag);
        if (properties == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(properties.size());
            for (FilterOption option : properties) {
                dest.writeString(option.title);
                dest.writeString(option.value);
                dest.writeString(option.icon);
                dest.writeString(option.color);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationAdItem> CREATOR = new Creator<LocationAdItem>() {
        @Override
        public LocationAdItem createFromParcel(Parcel in) {
            return new LocationAdItem(in);
        }

        @Override
        public LocationAdItem[] newArray(int size) {
            return new LocationAdItem[size];
        }
    };
}
