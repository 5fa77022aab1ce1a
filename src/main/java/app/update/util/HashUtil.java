/*
 * Computes MD5 digests of strings and files and renders them as lowercase hex; hash(text) encodes
 * the text as UTF-8 first, and hash(file) streams the file.
 */
package app.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 工具
 */
public class HashUtil {

    /** The md5 of the text, as lowercase hex. */
    public static String hash(String text) {
        MessageDigest md5 = md5();
        return hex(md5.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The md5 of the file's bytes, as lowercase hex; null when it cannot be read. */
    public static String hash(File file) {
        MessageDigest md5 = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KB at a time, so a large file is never held in memory whole.
            while ((n = in.read(buf)) != -1) {
                md5.update(buf, 0, n);
            }
        } catch (IOException e) {
            // A missing or unreadable file also lands here, since FileNotFoundException is an
            // IOException.
            return null;
        }
        return hex(md5.digest());
    }

    static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two digits per byte, with negative bytes printed as unsigned, e.g. -1 as ff, so a
            // 16-byte digest gives 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
