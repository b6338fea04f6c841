/*
 * Medal record with public fields and matching accessors. isGot turns the isGet string into a
 * boolean.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

public class MedalInfo {
	public String medalId; //勋章Id
	public String medalName; //名称
	public String imgUrl; //勋章图
	/**
	 * Field named getTime, so its accessor is getGetTime.
	 */
	public String getTime;	//获得时间
	public String isGet; //是否已获得  0 否， 1 是
	public String remark; //备注

	public String getGetTime() {
		return getTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIsGet() {
		return isGet;
	}

	public String getMedalId() {
		return medalId;
	}

	public String getMedalName() {
		return medalName;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Only "1" counts as obtained; "0", null or any other value returns false.
	 */
	public boolean isGot() {
		return TextUtils.equals(isGet, "1");
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}

	public void setMedalId(String medalId) {
		this.medalId = medalId;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
