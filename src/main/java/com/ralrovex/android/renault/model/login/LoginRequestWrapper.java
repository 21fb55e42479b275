package com.ralrovex.android.renault.model.login;

public class LoginRequestWrapper {
	protected LoginRequest loginInfo;

	/**
	 * 获取loginInfo属性的值。
	 * 
	 * @return
	 *     possible object is
	 *     {@link LoginRequest }
	 *     
	 */
	public LoginRequest getLoginInfo() {
		return loginInfo;
	}

	/**
	 * 设置loginInfo属性的值。
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link LoginRequest }
	 *     
	 */
	public void setLoginInfo(LoginRequest value) {
		this.loginInfo = value;
	}

}
