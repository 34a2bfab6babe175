/*
 * Holds the licence fields parsed from JSON and checks that they have the expected form.
 */
package com.jalmetec.madp.framework.baseapp.lic;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Pattern;

public class LicenseModel implements Serializable {

	// 应用包名
	private String bundleId = "";
	// 授权有效期，格式为 yyyyMMdd-yyyyMMdd 或 *
	private String expiration = "";

	public String getBundleId() {
		return bundleId;
	}

	public String getExpiration() {
		return expiration;
	}

	
	/**
	 * Both fields must be non-empty. The expiration must then be * or exactly eight digits, a
	 * hyphen and eight digits, which is the form the checker splits on the hyphen. Whether the
	 * digits form real dates is not checked here.
	 */
	public boolean isValid(){
		if(TextUtils.isEmpty(bundleId) || TextUtils.isEmpty(expiration)){
			return false;
		}
		if("*".equals(expiration)){
			return true;
		}
		boolean valid = Pattern.matches("^\\d{8}-\\d{8}", expiration);
		return valid;
	}
	
	
	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

}
