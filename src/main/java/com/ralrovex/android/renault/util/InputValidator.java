package com.ralrovex.android.renault.util;

/**
 * Checks the sign-in form before any request is sent.
 */
public class InputValidator {

	/**
	 * False when the user id or the password is empty.
	 */
	public static boolean validateNamePwd(String username, String password) {
		return username.length() > 0 && password.length() > 0;
	}

}
