/*
 * Holds the status, error, region, key, bucket, token, expiration and endpoint values of a
 * credential response, with plain getters and setters. Two checks compare Expiration with the
 * current time: isNeedUpdate also reports true when less than a minute remains, and isTimeOut only
 * when the time has passed. Expiration is parsed as yyyy-MM-dd'T'HH:mm:ss followed by a literal Z,
 * read in UTC. A missing Expiration counts as needing update and as timed out, but the two checks
 * disagree on text that fails to parse.
 */
package com.quanovio.app.pojo;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AliOssInfo {
	public int StatusCode;
	public String ErrorCode;
	public String ErrorMessage;
	public String RegionId;
	public String AccessKeyId;
	public String AccessKeySecret;
	public String Bucket;
	public String SecurityToken;
	public String Expiration;
	public String EndPoint;


	public int getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(int statusCode) {
		StatusCode = statusCode;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getRegionId() {
		return RegionId;
	}

	public void setRegionId(String regionId) {
		RegionId = regionId;
	}

	public String getAccessKeyId() {
		return AccessKeyId;
	}

	public void setAccessKeyId(String accessKeyId) {
		AccessKeyId = accessKeyId;
	}

	public String getAccessKeySecret() {
		return AccessKeySecret;
	}

	public void setAccessKeySecret(String accessKeySecret) {
		AccessKeySecret = accessKeySecret;
	}

	public String getBucket() {
		return Bucket;
	}

	public void setBucket(String bucket) {
		Bucket = bucket;
	}

	public String getSecurityToken() {
		return SecurityToken;
	}

	public void setSecurityToken(String securityToken) {
		SecurityToken = securityToken;
	}

	public String getExpiration() {
		return Expiration;
	}

	public void setExpiration(String expiration) {
		Expiration = expiration;
	}

	public String getEndPoint() {
		return EndPoint;
	}

	public void setEndPoint(String endPoint) {
		EndPoint = endPoint;
	}

	/**
	 * 是否需要更新token
	 * @return
	 */
	public boolean isNeedUpdate() {
		// Null or empty Expiration returns true before any parsing.
		if (TextUtils.isEmpty(Expiration)) {
			return true;
		}
		// A new formatter is made per call; the UTC zone is set before parsing so the trailing Z
		// text is read as UTC.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		long ll = 0;
		try {
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = simpleDateFormat.parse(Expiration);
			Date now =new Date(System.currentTimeMillis());
			ll = date.getTime() - now.getTime();

			if (ll <= 0) {
				return true;
			}

			// Integer division truncates, so 59,999 ms left gives 59 and returns true, while
			// 60,000 ms gives 60 and returns false.
			if (ll / 1000 < 60) { //需要更新
				return true;
			}
			return false;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only after a ParseException, so unparsable text is treated as needing update.
		return true;
	}

	/**
	 * Returns true when Expiration is empty or the parsed time is not after now, and false when it
	 * is still ahead or when parsing fails.
	 */
	public boolean isTimeOut() {
		if (TextUtils.isEmpty(Expiration)) {
			return true;
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		long ll = 0;
		try {
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = simpleDateFormat.parse(Expiration);
			Date now = new Date(System.currentTimeMillis());
			ll = date.getTime() - now.getTime();

			if (ll <= 0) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}
}
