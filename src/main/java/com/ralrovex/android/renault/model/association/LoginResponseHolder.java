/*
 * Mutable wrapper around one LoginResponse, which stays null until setLoginResponse stores it. The
 * getter returns the stored reference as it is.
 */
package com.ralrovex.android.renault.model.association;

import com.ralrovex.android.renault.model.login.LoginResponse;

public class LoginResponseHolder {

	protected LoginResponse loginResponse;

	public LoginResponse getLoginResponse() {
		return loginResponse;
	}

	public void setLoginResponse(LoginResponse value) {
		this.loginResponse = value;
	}

}
