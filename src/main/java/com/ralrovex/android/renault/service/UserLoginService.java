/*
 * Declares a single login call that turns a LoginRequestWrapper into a LoginResponse.
 */
package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.model.login.LoginRequestWrapper;
import com.ralrovex.android.renault.model.login.LoginResponse;

public interface UserLoginService {

	/**
	 * logon user
	 */
	public LoginResponse login(LoginRequestWrapper loginRequest);
	
}
