/*
 * Hashes a byte array with MD5 and returns the digest as 32 lower-case hex digits, or null when
 * the platform offers no MD5.
 */
package com.solrotra.solrotra;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex digits, as WeChat Pay's nonce and signatures use it.
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(buffer);
            byte[] md = digest.digest();
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The byte is sign-extended to int, so the mask keeps only its high nibble: 0xAB
                // (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, & 0xf gives 0xA, and b & 0xf
                // then gives 0xB, writing "ab".
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
