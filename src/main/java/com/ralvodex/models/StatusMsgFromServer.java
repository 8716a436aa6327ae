/*
 * Holds a server status reply: a numeric status, message texts, an error type, a product id and
 * WhatsApp contact fields, with getFinalMessage choosing one text for display.
 */
package com.ralvodex.models;

import android.text.TextUtils;

public class StatusMsgFromServer{

	private int status;
	private String statusMsg, error_type;
	/**
	 * Both WhatsApp fields start as "", so their getters return empty text rather than null until
	 * set.
	 */
	private String whats_app = "";
	private String whats_app_number = "";
	private String error_msg, message, productId;

	public String getError_type() {
		return error_type;
	}

	/**
	 * Prefers message, then statusMsg. TextUtils.isEmpty treats null and "" alike, so when both
	 * are empty the literal "Error" comes back. Example: message "" and statusMsg "Saved" gives
	 * "Saved".
	 */
	public String getFinalMessage(){
		if (!TextUtils.isEmpty(message)){
			return message;
		}
		if (!TextUtils.isEmpty(statusMsg)){
			return statusMsg;
		}
		return "Error";
	}

	public String getMessage() {
		return message;
	}

	public String getProductId() {
		return productId;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public String getWhats_app() {
		return whats_app;
	}

	public String getWhats_app_number() {
		return whats_app_number;
	}

	/**
	 * Stores error_msg, which getFinalMessage does not read.
	 */
	public void setErrorMsg(String error_msg){
		this.error_msg = error_msg;
	}

	public void setError_type(String error_type) {
		this.error_type = error_type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	public void setWhats_app(String whats_app) {
		this.whats_app = whats_app;
	}

	public void setWhats_app_number(String whats_app_number) {
		this.whats_app_number = whats_app_number;
	}
}
