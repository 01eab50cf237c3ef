/*
 * Hex-encodes an MD5 digest at two lowercase characters per byte, so every result is 32 characters
 * long.
 */
package net.sourceforge.simcpux;

import java.security.MessageDigest;

public class MD5 {
    /**
     * MD5 of buffer as lowercase hex, or null if MD5 is unavailable.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros, and a negative byte also prints as two hex digits.
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
