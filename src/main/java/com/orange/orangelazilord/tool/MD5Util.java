/*
 * Hashes a file's bytes with MD5 in 8 KB chunks and renders the 16-byte digest as 32 lowercase hex
 * characters. A missing MD5 provider is rethrown as IOException, so the method declares only that
 * one exception.
 */
package com.orange.orangelazilord.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件的MD5校验值(小写十六进制)
 */
public class MD5Util {
	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

	public static String getFileMD5String(File file) throws IOException {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				messageDigest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		byte[] bytes = messageDigest.digest();
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Each byte gives two characters, high nibble first. The mask after the shift drops
			// the sign bits, so the byte -89 (0xA7) gives "a7".
			sb.append(hexDigits[(b >> 4) & 0xf]).append(hexDigits[b & 0xf]);
		}
		return sb.toString();
	}
}
