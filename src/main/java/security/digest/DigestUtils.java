/*
 * Computes SHA-256 digests of strings and files and derives keys with PBKDF2, passing caught
 * checked exceptions to d.a instead of throwing them. sha256Hex encodes text as UTF-8, hashes it
 * through generateSHA and converts the digest with c.b. verifyFileSha256 streams the file through
 * its own MessageDigest, converts the digest with c.b and compares it with the expected value,
 * ignoring case. Both SHA paths check the name "SHA-256" against one of the two algorithm arrays
 * before hashing.
 */
package security.digest;

import android.text.TextUtils;

import com.bumptech.glide.c;
import com.bumptech.glide.d;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class DigestUtils {

    /**
     * Checked by verifyFileSha256, while sha256Hex and generateSHA check ALLOWED_ALGORITHMS; the
     * name looked up is always "SHA-256", and both arrays hold the same three names.
     */
    public static final String[] SAFE_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};
    public static final String[] ALLOWED_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};

    /**
     * Derives a key with PBKDF2 (10000 iterations), using HMAC-SHA256 or HMAC-SHA1.
     *
     * @param password   password to derive from
     * @param salt       salt
     * @param length     key length in bits
     * @param useShaHash true for HMAC-SHA256, false for HMAC-SHA1
     * @return the derived key, or an empty array on error
     */
    public static byte[] pbkdf2(char[] password, byte[] salt, int length, boolean useShaHash) {
        byte[] keyValue = new byte[]{};

        try {
            // PBEKeySpec throws unchecked exceptions, not caught here, for a null or empty salt or
            // a non-positive length; length counts bits, so 256 gives a 32-byte key.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password, salt, 10000, length);
            SecretKeyFactory keyFactory;

            if (useShaHash) {
                keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            } else {
                keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            }

            keyValue = keyFactory.generateSecret(pbeKeySpec).getEncoded();
        } catch (NoSuchAlgorithmException e) {
            d.a("PBKDF2", "pbkdf exception : " + e.getMessage());
        } catch (InvalidKeySpecException e) {
            d.a("PBKDF2", "pbkdf exception : " + e.getMessage());
        }

        return keyValue;
    }

    /**
     * Generates SHA256 Hex out of the given content
     *
     * @param content - Input
     * @return SHA256 string HEX
     */
    public static String sha256Hex(String content) {

        // Null or empty content returns "" before hashing, so the digest of the empty string is
        // never produced here.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty("SHA-256")) {
            d.a("SHA", "content or algorithm is null.");
            return "";
        }

        String algorithm ="SHA-256";
        boolean allowedAlgorithm = false;
        for (String s : ALLOWED_ALGORITHMS) {
            if (s.equals(algorithm)) {
                allowedAlgorithm = true;
                break;
            }
        }

        if (!allowedAlgorithm) {
            d.a("SHA", "algorithm is not safe or legal");
            return "";
        }

        // If UTF-8 encoding throws, data stays empty and generateSHA hashes zero bytes instead of
        // returning early.
        byte[] data = new byte[] {};
        try {
            data = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            d.a("SHA", "Error in generate SHA UnsupportedEncodingException");
        }
        byte[] digest = generateSHA(data);
        return c.b(digest);
    }

    /**
     * Returns the 32-byte SHA-256 digest of data in one update, or an empty array when data is
     * null, the name check fails or no SHA-256 provider exists; a real digest is never empty, so
     * length 0 marks failure.
     */
    private static byte[] generateSHA(byte[] data) {

        if (data == null || TextUtils.isEmpty("SHA-256")) {
            d.a("SHA", "content or algorithm is null.");
            return new byte[]{};
        }

        boolean allowedAlgorithm = false;
        for (String s : ALLOWED_ALGORITHMS) {
            if (s.equals("SHA-256")) {
                allowedAlgorithm = true;
                break;
            }
        }

        if (!allowedAlgorithm) {
            d.a("SHA", "algorithm is not safe or legal");
            return new byte[]{};
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            d.a("SHA", "Error in generate SHA NoSuchAlgorithmException");
        }

        return new byte[]{};
    }

    /**
     * Accepts a file and checks if it matches the sha256 hash
     *
     * @param fileToVerify File to run verification for
     * @param correctSha   Correct file SHA to verify against
     * @return whether the file hash equals correctSha, ignoring case
     */
    public static boolean verifyFileSha256(File fileToVerify, String correctSha) {

        // A null or empty expected hash fails at once, before the file is touched; from here on
        // correctSha is non-empty.
        if (TextUtils.isEmpty(correctSha)) {
            return false;
        }

        if (TextUtils.isEmpty("SHA-256")) {
            d.a("FileSHA256", "algorithm is empty or not safe");
            // correctSha is non-empty here, so comparing it with "" yields false.
            return correctSha.equalsIgnoreCase("");
        }

        boolean algorithmSafe = false;
        String algorithm = "SHA-256";
        for (String s : SAFE_ALGORITHMS) {
            if (s.equals(algorithm)) {
                algorithmSafe = true;
                break;
            }
        }

        if (!algorithmSafe) {
            d.a("FileSHA256", "algorithm is empty or not safe");
            return correctSha.equalsIgnoreCase("");
        }

        // A null, missing or zero-length file falls through to the false result below without
        // being opened.
        if (fileToVerify != null && fileToVerify.exists() && fileToVerify.length() > 0) {

            String hex = null;
            InputStream is = null;
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                is = new FileInputStream(fileToVerify);
                // Reads 8192 bytes at a time, so the whole file is never held in memory; e.g. a
                // 20000-byte file is usually read as 8192, 8192 and 3616 bytes.
                byte[] buffer = new byte[8192];
                int read = 0;
                boolean hasData = false;
                while ((read = is.read(buffer)) > 0) {
                    md.update(buffer, 0, read);
                    hasData = true;
                }

                // hex stays null if no bytes were read, e.g. when the file was emptied after the
                // length check; equalsIgnoreCase(null) is then false.
                if (hasData) {
                    hex = c.b(md.digest());
                }
            } catch (NoSuchAlgorithmException e) {
                d.a("FileSHA256", "NoSuchAlgorithmException" + e.getMessage());
            } catch (IOException e) {
                d.a("FileSHA256", "IOException" + e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        d.a("IOUtil", "closeSecure IOException");
                    }
                }
            }
            // hex is null after either caught exception, so any read or lookup failure returns
            // false.
            return correctSha.equalsIgnoreCase(hex);
        }

        d.a("FileSHA256", "file is not valid");
        return correctSha.equalsIgnoreCase("");
    }
}
