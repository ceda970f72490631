/*
 * Maps numeric transport and HTTP error codes to user-facing messages. Each HttpException constant
 * pairs a code with a string read from the app's resources. parseMessage scans the constants in
 * declaration order and returns the first whose code matches, so a caller turns a raw code into
 * text with parseMessage(code).getMessage().
 */
package com.galrinor.play.network.utils;

import com.galrinor.play.R;
import com.galrinor.play.application.MyApplication;

/**
 * Holder of the HTTP/transport error messages shown to the user.
 */
public class HttpExceptionCode {

public enum HttpException {
	/**
	 * Messages are resolved once, when the enum first loads. MyApplication.appContext must already
	 * be set by then, and later resource changes are not picked up.
	 */
	SOCKET_EXCEPTION(101, MyApplication.appContext.getResources().getString(R.string.check_the_internet_connection)),
	SOCKET_TIMEOUT_EXCEPTION(408, MyApplication.appContext.getResources().getString(R.string.connection_timeout)),
	CONNECT_EXCEPTION(102, MyApplication.appContext.getResources().getString(R.string.server_response_timed_out)),
	UNKNOWN_HOST_EXCEPTION(501, MyApplication.appContext.getResources().getString(R.string.rethrow)),
	UNKNOWN_SERVICE_EXCEPTION(502, MyApplication.appContext.getResources().getString(R.string.unknown_error)),
	SERVICE_EXCEPTION(500, MyApplication.appContext.getResources().getString(2131755192)),
	ILLEGAL_ARGUMENT_EXCEPTION(418, MyApplication.appContext.getResources().getString(R.string.data_parsing_errors)),
	RESOURCE_NOT_FUND_EXCEPTION(404, MyApplication.appContext.getResources().getString(R.string.resources_did_not_find_the_exception_404)),
	REQUEST_EXCEPTION(401, MyApplication.appContext.getResources().getString(R.string.access_is_denied)), // 401 Unauthorized
	UNKNOWN_ERROR(-9999, MyApplication.appContext.getResources().getString(R.string.unknown_error_occurs));

	/**
	 * Returns the first constant with a matching code. Any unlisted code, e.g. 403, falls back to
	 * UNKNOWN_ERROR.
	 */
	public static HttpException parseMessage(int code) {
		// Scans in declaration order; values() returns a fresh copy of the constants array on each
		// call.
		for (HttpException e : HttpException.values()) {
			if (e.code == code) {
				return e;
			}
		}
		// Every miss ends here, so callers never get null back.
		return UNKNOWN_ERROR;
	}

	/**
	 * Set only by the constructor and exposed without setters, so each constant's code and message
	 * stay fixed.
	 */
	private int code;
	private String message;

	/**
	 * Enum constructors run once per constant, in declaration order, while the class loads.
	 */
	HttpException(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
}
