/*
 * Encodes a string's UTF-8 bytes as Base64 and decodes Base64 back into a UTF-8 string.
 */
package obrelia.com.tool.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class BaseEncrypt {

	/**
	 * 　base64加密
	 */
	public  static String setEncryption(String param) {
		String encryptionParam = "";
		try {			
			byte[] bit = param.getBytes("utf-8");
			// Flag 2 is Base64.NO_WRAP, so the output has no line breaks. If the charset is
			// unsupported, the result stays "".
			encryptionParam = android.util.Base64.encodeToString(bit, 2);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encryptionParam;
	}
	
	/**
	 * 　base64解密
	 */
	public  static String setDecrypt(String param) {
		String encryptionParam = "";
		try {			
			// Input that is not valid Base64 throws IllegalArgumentException, which is not caught
			// here.
			byte[] bit = Base64.decode(param, 2);
			encryptionParam = new String(bit, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encryptionParam;
	}

}
