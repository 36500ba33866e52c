/*
 * Gson-mapped record of identity details, where @SerializedName ties each JSON key to a
 * differently named field. The keys province, city, county and town land in fields named with an
 * Id suffix, and truename, card_no and img_card map to camel-case fields. card_type has no
 * annotation, so its JSON key is the field name itself. Getters and setters only read and assign
 * the fields.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ApproveInfo extends BaseBean {

	@SerializedName("truename")
	public String trueName;
	/**
	 * The JSON key province fills provinceId; renaming the Java field leaves serialization
	 * unchanged, but changing the annotation value changes the key.
	 */
	@SerializedName("province")
	public String provinceId;
	@SerializedName("city")
	public String cityId;
	@SerializedName("county")
	public String countyId;
	@SerializedName("town")
	public String townId;
	@SerializedName("address")
	public String address;
	public String card_type;
	@SerializedName("card_no")
	public String cardNo;
	@SerializedName("img_card")
	public String imgCard;

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public String getTownId() {
		return townId;
	}

	public void setTownId(String townId) {
		this.townId = townId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getImgCard() {
		return imgCard;
	}

	public void setImgCard(String imgCard) {
		this.imgCard = imgCard;
	}
}
