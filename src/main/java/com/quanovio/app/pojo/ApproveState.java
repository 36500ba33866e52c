/*
 * Gson-mapped status record that carries region fields twice, as province, city, county and town
 * and again under keys ending in _id, plus card number, image list, comment and a nested list of
 * card types. Unannotated fields use their own names as JSON keys.
 */
package com.quanovio.app.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproveState {

	public String username;
	public String truename;
	@SerializedName("user_id")
	public String userId;
	public String status;
	public String province;
	public String city;
	public String county;
	public String town;
	public String detail;
	@SerializedName("card_no")
	public String cardNo;
	@SerializedName("province_id")
	public String provinceId;
	@SerializedName("city_id")
	public String cityId;
	@SerializedName("county_id")
	public String countyId;
	@SerializedName("town_id")
	public String townId;
	public List<CardTypes> card_types;
	@SerializedName("img_card")
	public List<String> imgCard;
	public String comment;

 	/**
 	 * Each entry pairs card_name with card_id, both read under keys equal to the field names.
 	 */
 	public class CardTypes {
 		public String card_name;
 		public String card_id;

	}
}
