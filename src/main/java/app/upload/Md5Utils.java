/*
 * Computes the MD5 of a file's contents and renders it as lowercase hex, which OssUploader uses as
 * the object name. md5() streams the file in 1024-byte chunks into a MessageDigest, passes the
 * 16-byte digest to toHex(), and returns null if anything throws.
 */
package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//获取文件的md5值为文件名
public class Md5Utils {
    public final static char[] HEX_DIGITS = new char[] { '0','1','2','3',
            '4','5','6','7','8','9','a','b','c','d','e','f' };



    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (byte b : buffer) {
            // Masking before the shift removes a negative byte's sign extension; for b = -1
            // (0xff), both indexes are 15, giving "ff".
            sb.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String md5(File file) {
        MessageDigest digest = null;
        InputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reading stops at end of stream, when read() returns -1.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
        }catch (Exception e){
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This line runs only after an exception is caught, so a missing or unreadable file yields
        // null.
        return null;
    }

}
