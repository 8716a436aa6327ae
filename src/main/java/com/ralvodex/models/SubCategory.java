/*
 * Describes one category: id, name, image URLs, product id, website URL, product count, a
 * view-mode int and a list of child categories. It implements Parcelable so Android can pass it
 * between components. writeToParcel and readFromParcel handle the same eight fields in the same
 * order. The child list is not parcelled, so an instance rebuilt through CREATOR has a null list.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvodex.models.categoryProjects.Category;

import java.util.ArrayList;

public class SubCategory implements Parcelable {
	private int id;
	private String catName;
	private String imgUrl;
	private String longImgUrl = "";
	private String productID;
	private String productWebsiteUrl = "";
	/**
	 * The count is stored as a string, "0" by default.
	 */
	private String countOfProducts = "0";
	
	/**
	 * Null until setSubSubCategoryList runs. It is left out of the parcel, so an instance rebuilt
	 * through CREATOR has a null list.
	 */
	private ArrayList<Category> subSubCategoryList;
	
	// get-set
	public int getCatId() {
		return id;
	}

	public void setCatId(int id) {
		this.id = id;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public SubCategory() {
	}

	public String getCatImgUrl() {
		return imgUrl;
	}

	public void setCatImgUrl(String url) {
		this.imgUrl = url;
	}

	public ArrayList<Category> getSubSubCategoryList() {
		return subSubCategoryList;
	}

	public void setSubSubCategoryList(ArrayList<Category> subSubCatList) {
		this.subSubCategoryList = subSubCatList;
	}

	public String getLongImgUrl() {
		return longImgUrl;
	}

	public void setLongImgUrl(String longImgUrl) {
		this.longImgUrl = longImgUrl;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	@Override
	public String toString() {
		// Returns the bare name, which is null if setCatName was never called.
		return catName;
	}
	
	//Parcelable implementation
	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order must match readFromParcel exactly. Parcel values have no keys, so a
		// change in one method without the other shifts values into the wrong fields.
		parcel.writeInt(id);
		parcel.writeString(catName);
		parcel.writeString(imgUrl);
		parcel.writeString(longImgUrl);
		parcel.writeString(productID);
		parcel.writeString(productWebsiteUrl);
		parcel.writeString(countOfProducts);
		parcel.writeInt(isSimpleView);
	}

	/**
	 * Reads id, five strings, countOfProducts and then isSimpleView, mirroring writeToParcel. A
	 * null string written on one side reads back as null.
	 */
	private void readFromParcel(Parcel in) {
		this.id = in.readInt();
		this.catName = in.readString();
		this.imgUrl = in.readString();
		this.longImgUrl = in.readString();
		this.productID = in.readString();
		this.productWebsiteUrl = in.readString();
		this.countOfProducts = in.readString();
		this.isSimpleView = in.readInt();
	}
	
	// Parcelable creator object
    public static final Parcelable.Creator<SubCategory> CREATOR = 
            new Creator<SubCategory>() {
                @Override
                public SubCategory createFromParcel(Parcel source) {
                    return new SubCategory(source);
                }

                @Override
                public SubCategory[] newArray(int size) {
                    return new SubCategory[size];
                }
            };
            
    /**
     * Private, so unparceling happens only through CREATOR. It skips the field initializers' later
     * setters and fills the fields from the parcel.
     */
    private SubCategory(Parcel parcel) {
        readFromParcel(parcel);
    }

	public String getProductWebsiteUrl() {
		return productWebsiteUrl;
	}

	public void setProductWebsiteUrl(String url) {
		this.productWebsiteUrl = url;
	}

	public String getCountOfProducts() {
		return countOfProducts;
	}

	public void setCountOfProducts(String countOfProducts) {
		this.countOfProducts = countOfProducts;
	}

	/**
	 * This package-private field is declared after the methods. It is still written last by
	 * writeToParcel and read last by readFromParcel.
	 */
	int isSimpleView = 0;

	public int getIsSimpleView() {
		return isSimpleView;
	}

	public void setIsSimpleView(int isSimpleView) {
		this.isSimpleView = isSimpleView;
	}

}
