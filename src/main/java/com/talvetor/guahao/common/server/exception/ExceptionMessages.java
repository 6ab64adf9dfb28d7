/*
 * Maps a caught exception to a Chinese user-facing message chosen by the exception's type.
 */
package com.talvetor.guahao.common.server.exception;

import java.io.IOException;
import java.text.ParseException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 为各种不同的异常产生错误提示信息
 */
public class ExceptionMessages {
	public static String getErrorMessage(Exception e) {
		// Types are tested top to bottom and the first match wins, so an OperationFailedException
		// keeps its own message, and any IOException subtype not matched earlier gets the network
		// read-timeout text.
		String msg;
		if (e instanceof OperationFailedException) {
			msg = e.getMessage();
		} else if (e instanceof JSONException) {
			msg = "服务器数据解析失败";
		} else if (e instanceof IOException) {
			msg = "网络读取超时";
		} else if (e instanceof ClientProtocolException) {
			msg = "网络连接错误";
		} else if (e instanceof ParseException) {
			msg = "日期格式出错";
		} else {
			msg = "未知错误:" + e.getMessage();
		}
		return msg;
	}
}
