package com.ralrovex.android.renault.model.login;

public class LoginRequest {
	protected Credentials userLoginInfo;

	protected String deviceToken;

	protected String uuid;
	
	protected String locale;

	protected String appVersion;

	protected SmartphoneType smartphoneType;

	protected String countryCode;
	

	/**
	 * 获取userLoginInfo属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link Credentials }
	 *     
	 */
	public Credentials getUserLoginInfo() {
		return userLoginInfo;
	}

	/**
	 * 设置userLoginInfo属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Credentials }
	 *     
	 */
	public void setUserLoginInfo(Credentials value) {
		this.userLoginInfo = value;
	}

	/**
	 * 获取deviceToken属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDeviceToken() {
		return deviceToken;
	}

	/**
	 * 设置deviceToken属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDeviceToken(String value) {
		this.deviceToken = value;
	}

	/**
	 * 获取uuid属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUUID() {
		return uuid;
	}

	/**
	 * 设置uuid属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUUID(String value) {
		this.uuid = value;
	}

	/**
	 * 获取locale属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * 设置locale属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLocale(String value) {
		this.locale = value;
	}

	/**
	 * 获取appVersion属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * 设置appVersion属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAppVersion(String value) {
		this.appVersion = value;
	}

	/**
	 * 获取smartphoneType属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link SmartphoneType }
	 *     
	 */
	public SmartphoneType getSmartphoneType() {
		return smartphoneType;
	}

	/**
	 * 设置smartphoneType属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SmartphoneType }
	 *     
	 */
	public void setSmartphoneType(SmartphoneType value) {
		this.smartphoneType = value;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
