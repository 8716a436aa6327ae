/*
 * Holds two strings, a message and a product id, both starting as empty strings rather than null;
 * the setters can still store null.
 */
package com.ralvodex.models;

public class NotificationResultCommentLike {

    private String data_msg="";

    private String product_id="";

    public String getdata_msg() {
        return data_msg;
    }

    public String getproduct_id() {
        return product_id;
    }

    public void setdata_msg(String data_msg) {
        this.data_msg = data_msg;
    }

    public void setproduct_id(String product_id) {
        this.product_id = product_id;
    }
}
