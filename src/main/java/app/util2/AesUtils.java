/*
 * Encrypts text with AES under a string key and returns Base64 ciphertext without line breaks, or
 * null when any step fails.
 */
package app.util2;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
	public final static String TAG = AesUtils.class.getSimpleName() + " --> ";
	public final static Charset UTF8 = StandardCharsets.UTF_8;

	/**
	 * AES/ECB/PKCS5Padding，密钥不足16位时补0
	 * @param key 密钥
	 * @param content 待加密内容
	 * @return Base64编码的密文，失败时返回null
	 */
	public static String encrypt(String key, String content) {
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			int keyLength=key.length();
			// Keys shorter than 16 characters are right-padded with '0', so abc becomes abc
			// followed by thirteen zeros. Longer keys are used as they are and must encode to 16,
			// 24 or 32 UTF-8 bytes, or init throws and null is returned.
			if (keyLength<16){
				StringBuilder key2 = new StringBuilder(key);
				for (int i = 0; i <16-keyLength ; i++) {
					key2.append("0");
				}
				key=key2.toString();
			}
			final SecretKeySpec sks = new SecretKeySpec(key.getBytes(UTF8), "AES");
			c.init(Cipher.ENCRYPT_MODE,sks);
			byte[] bEncode = c.doFinal(content.getBytes(UTF8));
			return Base64.encodeToString(bEncode,Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, TAG+e);
			return null;
		}
	}

}
