/*
 * Unchecked exception that carries a Type category and its own message, with an optional
 * ServiceError attached after construction through setFailureResponse.
 */
package com.ralrovex.android.renault.exception;

import com.ralrovex.android.renault.model.common.ServiceError;

public class RalroVexException extends RuntimeException {

	public enum Type {
		IO_EXCEPTION,
		HTTP_EXCEPTION,
		DATETYPE_EXCEPTION,
		XML_PARSER_EXCEPTION,
		FAILURE_RESPONSE
	};

	private static final long serialVersionUID = 2995757905327823769L;
	protected String message;
	protected ServiceError failureResponse;
	protected Type type;

	public RalroVexException(Type type, String message) {
		this.type = type;
		// The message is kept in this field and not passed to the superclass, so getMessage and
		// toString read it from here.
		this.message = message;
	}

	public Type getType() {
		return type;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public ServiceError getFailureResponse() {
		return failureResponse;
	}

	public void setFailureResponse(ServiceError failureResponse) {
		this.failureResponse = failureResponse;
	}

	@Override
	public String toString() {
		return "Exception: " + getType().name() + ". Message: " + getMessage();
	}

}
