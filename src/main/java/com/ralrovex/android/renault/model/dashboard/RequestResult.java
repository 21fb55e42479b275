/*
 * Wraps an integer request result that starts at -1, not 0, when built without an argument.
 */
package com.ralrovex.android.renault.model.dashboard;

public class RequestResult {

	private int result;

	public RequestResult() {
		result = -1;
	}

	public RequestResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
