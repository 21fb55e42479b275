package com.ralrovex.android.renault.model.login;

public class Credentials {
	protected String userId;

	protected String password;

	/**
	 * 获取userId属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 设置userId属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUserId(String value) {
		this.userId = value;
	}

	/**
	 * 获取password属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 设置password属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPassword(String value) {
		this.password = value;
	}
}
