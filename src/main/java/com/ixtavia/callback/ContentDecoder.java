/*
 * Decodes the bytes with the platform default charset, then re-encodes the resulting string as
 * UTF-8 bytes.
 */
package com.ixtavia.callback;

import java.io.UnsupportedEncodingException;

/**
 * 二维码内容转码: 把按系统默认编码取得的字节转成utf-8字节
 *
 */
public class ContentDecoder {

	public static byte[] decode(byte[] data) throws UnsupportedEncodingException {
		return new String(data).getBytes("utf-8");
	}
}
