package com.k3k.unplat.utils.callbackapi;

/**
 * 服务器指令结果：result is true when the server carried out the command; messages is its reply
 * text, or the local error when no reply came.
 */
public class ApiResult {

	private final boolean result;

	private final String messages;

	public ApiResult(boolean result, String messages) {
		this.result = result;
		this.messages = messages;
	}

	public boolean isResult() {
		return result;
	}

	public String getMessages() {
		return messages;
	}
}
