/*
 * Holds one notification entry as a Parcelable so Android components can pass it between them.
 * CREATOR rebuilds an instance through the flags constructor, which forwards to the private
 * constructor and readFromParcel. writeToParcel emits the same fields in the same order, and the
 * two must stay in step or every later field is read misaligned. Only twelve fields travel through
 * a parcel. After a round trip, categoryId, tabId, userNumber, stoppedStatus, isStopped,
 * notificationType and the two product image sizes come back at their field defaults (null, "",
 * false or 0).
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Notification implements Parcelable {

    /**
     * Starts as "0" rather than null, so getId returns "0" for an instance never given an id.
     * readFromParcel overwrites it with whatever string was written, which may be null.
     */
    private String notificationId = "0";
    private String productId;
    private String notificationInfo;
    private String notificationTime;
    private String imgUrl;
    private int isRead;
    /**
     * Boxed Long defaulting to 0. writeToParcel unboxes it, so it must not be null at the moment
     * the object is parcelled.
     */
    private Long notificationTimeMillisecond = 0L;
    /**
     * Created eagerly because readFromParcel fills this existing list in place instead of
     * assigning a new one. getImageUrls returns this same list, so callers share and can change
     * it. setImageUrls replaces the reference.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String isMainVideo;
    private String categoryId;
    private boolean isStopped = false;
    private String stoppedStatus = "";
    private String tabId;
    private String userId;
    private String userNumber;
    private String productMainImageNewSize;
    private String productMainImageNewSizeLow;

    /**
     * These three are package-private, so other classes in com.ralvodex.models can assign them without
     * the setters.
     */
    int isSimpleView = 0;
    int isForBidding = 0;
    int notificationType = 0;

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {

        @Override
        public Notification createFromParcel(Parcel parcel) {
            // The flags value 0 passed here has no effect on the result.
            return new Notification(parcel, 0);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public Notification() {
    }

    /**
     * flags is not used; the constructor only forwards to the private parcel constructor.
     */
    public Notification(Parcel parcel, int flags) {
        this(parcel);
    }

    private Notification(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, an int, a long, a string
     * list, a string, two ints, then a string.
     */
    private void readFromParcel(Parcel parcel) {

        notificationId = parcel.readString();
        productId = parcel.readString();
        notificationInfo = parcel.readString();
        notificationTime = parcel.readString();
        imgUrl = parcel.readString();
        isRead = parcel.readInt();
        notificationTimeMillisecond = parcel.readLong();
        parcel.readStringList(imageUrls);
        isMainVideo = parcel.readString();
        isSimpleView = parcel.readInt();
        isForBidding = parcel.readInt();
        userId = parcel.readString();

    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return notificationId;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getImgUrl() {
        return imgUrl;
    }


    public int getIsForBidding() {
        return isForBidding;
    }

    public String getIsMainVideo() {
        return isMainVideo;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsSimpleView() {
        return isSimpleView;
    }

    public String getNotificationInfo() {
        return notificationInfo;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public Long getNotificationTimeMillisecond() {
        return notificationTimeMillisecond;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductMainImageNewSize() {
        return productMainImageNewSize;
    }

    public String getProductMainImageNewSizeLow() {
        return productMainImageNewSizeLow;
    }

    public String getStoppedStatus() {
        return stoppedStatus;
    }


    /**
     * True only for a non-null, non-empty value. No trimming is done, so a value such as " "
     * counts as present. The other two has* checks follow the same rule.
     */
    public boolean hasCategoryId() {
        return !(categoryId == null || categoryId.isEmpty());
    }

    public boolean hasProductId() {
        return !(productId == null || productId.isEmpty());
    }

    public boolean hasUserNumber() {
        return !(userNumber == null || userNumber.isEmpty());
    }

    public boolean isStopped() {
        return isStopped;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsForBidding(int isForBidding) {
        this.isForBidding = isForBidding;
    }

    public void setIsMainVideo(String isMainVideo) {
        this.isMainVideo = isMainVideo;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsSimpleView(int isSimpleView) {
        this.isSimpleView = isSimpleView;
    }

    public void setNotificationInfo(String notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public void setNotificationTimeMillisecond(Long notificationTimeMillisecond) {
        this.notificationTimeMillisecond = notificationTimeMillisecond;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMainImageNewSize(String productMainImageNewSize) {
        this.productMainImageNewSize = productMainImageNewSize;
    }

    public void setProductMainImageNewSizeLow(String productMainImageNewSizeLow) {
        this.productMainImageNewSizeLow = productMainImageNewSizeLow;
    }

    public void setStopped(boolean isStopped) {
        this.isStopped = isStopped;
    }

    public void setStoppedStatus(String stoppedStatus) {
        this.stoppedStatus = stoppedStatus;
    }

    /**
     * Writes only the twelve parcelled fields. A field added here needs the matching read at the
     * same position in readFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(notificationId);
        parcel.writeString(productId);
        parcel.writeString(notificationInfo);
        parcel.writeString(notificationTime);
        parcel.writeString(imgUrl);
        parcel.writeInt(isRead);
        // same order as readFromParcel
        parcel.writeLong(notificationTimeMillisecond);
        parcel.writeStringList(imageUrls);
        parcel.writeString(isMainVideo);
        parcel.writeInt(isSimpleView);
        parcel.writeInt(isForBidding);
        parcel.writeString(userId);
    }

    public String getTabId() {
        return tabId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
