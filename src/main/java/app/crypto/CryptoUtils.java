/*
 * Builds a map of request headers that carries device and caller context, writes and reads
 * optional Parcelables behind an int presence flag, and encrypts and decrypts with AES-GCM.
 * encryptGcmToString validates its input, draws a fresh 12-byte IV, encrypts through encryptGcm,
 * and combines the IV and the ciphertext through helper calls. decryptGcm expects the 12-byte IV
 * first and the ciphertext after it. Rejected inputs and GeneralSecurityException go, with a "GCM"
 * tag, to a helper call, and the method then returns an empty array or an empty string.
 */
package app.crypto;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.compose.foundation.layout.i;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import security.SecureRandomBytes;

public abstract class CryptoUtils {
    /**
     * Adds X-App-ID only when appId is neither null nor empty. X-RequestContext joins model,
     * package name and current millis as key=value pairs separated by commas. HashMap does not fix
     * the order of the pairs.
     */
    public static HashMap buildHeaders(String appId, String packageName, String requestId) {
        HashMap map = androidx.navigation.a.k("Content-Type", "application/json");
        boolean hasAppId = !TextUtils.isEmpty(appId);
        if (hasAppId) {
            map.put("X-App-ID", appId);
        }
        map.put("X-Client-Version", "1.0.4.312");
        String model = Build.MODEL;
        map.put("terminalType", model);
        map.put("X-Request-ID", requestId);
        map.put("X-Credential-Terminal", "aucs");
        // This map always holds three entries, so the size check below always passes and
        // requestContext never stays "".
        HashMap contextMap = new HashMap();
        contextMap.put("terminalType", model);
        contextMap.put("appPkgName", packageName);
        contextMap.put("callTime", String.valueOf(System.currentTimeMillis()));
        String requestContext = "";
        if (contextMap.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) contextMap.entrySet()) {
                sb.append((String) entry.getKey());
                sb.append("=");
                sb.append((String) entry.getValue());
                sb.append(",");
            }
            // Drops the comma after the last pair, so "a=1,b=2," becomes "a=1,b=2".
            sb.deleteCharAt(sb.lastIndexOf(","));
            requestContext = sb.toString();
        }
        map.put("X-RequestContext", requestContext);
        return map;
    }

    /**
     * Reads the flag written by writeNullableParcelable. A nonzero flag lets the creator read the
     * object from the bytes that follow, and zero yields null. Calls must mirror the write order.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    /**
     * A non-null object is written as 1 followed by its own data. A null object is written as 0
     * alone.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Splits the input into a 12-byte IV and the rest, which is ciphertext with the 16-byte tag
     * appended. For example, 40 input bytes give 28 bytes after the IV, and these decrypt to 12
     * plaintext bytes.
     */
    public static byte[] decryptGcm(byte[] data, byte[] key) {
        byte[] iv = new byte[12];
        System.arraycopy(data, 0, iv, 0, 12);
        byte[] cipherText = new byte[data.length - 12];
        System.arraycopy(data, 12, cipherText, 0, data.length - 12);
        if (cipherText.length == 0) {
            com.bumptech.glide.d.a("GCM", "decrypt 6 content length is 0");
        } else {
            // Keys of 16 bytes or more reach the cipher. A length that AES rejects throws
            // InvalidKeyException, which the catch below handles.
            if (key.length >= 16) {
                try {
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 2 is Cipher.DECRYPT_MODE. A tag mismatch throws AEADBadTagException, a
                    // GeneralSecurityException, so the method returns an empty array.
                    cipher.init(2, secretKeySpec, new GCMParameterSpec(128, iv));
                    return cipher.doFinal(cipherText);
                } catch (GeneralSecurityException e) {
                    com.bumptech.glide.d.a("GCM", "GCM decrypt data exception: " + e.getMessage());
                    return new byte[0];
                }
            }
            com.bumptech.glide.d.a("GCM", "decrypt 6 key error: 6 key length less than 16 bytes.");
        }
        return new byte[0];
    }

    /**
     * Each call draws a new IV, so encrypting the same content twice gives different output.
     */
    public static String encryptGcmToString(String content, byte[] key) {
        if (TextUtils.isEmpty(content)) {
            com.bumptech.glide.d.a("GCM", "encrypt 2 content is null");
            return "";
        }
        if (key == null) {
            com.bumptech.glide.d.a("GCM", "encrypt 2 key is null");
            return "";
        }
        if (key.length < 16) {
            com.bumptech.glide.d.a("GCM", "encrypt 2 key error: 2 key length less than 16 bytes.");
            return "";
        }
        byte[] iv = SecureRandomBytes.generate(12);

        byte[] encrypted = new byte[0];
        if (TextUtils.isEmpty(content)) {
            com.bumptech.glide.d.a("GCM", "encrypt 5 content is null");
        } else if (key.length < 16) {
            com.bumptech.glide.d.a("GCM", "encrypt 5 key error: 5 key length less than 16 bytes.");
        } else if (iv.length < 12) {
            com.bumptech.glide.d.a("GCM", "encrypt 5 iv error: 5 iv length less than 16 bytes.");
        } else {
            try {
                // Encrypts the UTF-8 bytes of content.
                encrypted = encryptGcm(content.getBytes("UTF-8"), key, iv);
            } catch (UnsupportedEncodingException e) {
                com.bumptech.glide.d.a("GCM", "GCM encrypt data error" + e.getMessage());
            }
        }
        // encryptGcm signals failure with an empty array, and this turns that case into "".
        if (encrypted == null || encrypted.length == 0) {
            return "";
        }
        // The IV travels with the ciphertext because the receiver needs it to decrypt.
        return i.r(com.bumptech.glide.c.b(iv), com.bumptech.glide.c.b(encrypted));
    }

    /**
     * The caller supplies the IV. GCM requires that an IV never repeat under the same key.
     */
    public static byte[] encryptGcm(byte[] content, byte[] key, byte[] iv) {
        if (content == null) {
            com.bumptech.glide.d.a("GCM", "encrypt 6 content is null");
            return new byte[0];
        }
        if (content.length == 0) {
            com.bumptech.glide.d.a("GCM", "encrypt 6 content length is 0");
            return new byte[0];
        }
        if (key == null) {
            com.bumptech.glide.d.a("GCM", "encrypt 6 key is null");
            return new byte[0];
        }
        if (key.length < 16) {
            com.bumptech.glide.d.a("GCM", "encrypt 6 key error: 6 key length less than 16 bytes.");
            return new byte[0];
        }
        if (iv.length < 12) {
            com.bumptech.glide.d.a("GCM", "encrypt 6 iv error: 6 iv length less than 16 bytes.");
            return new byte[0];
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The output is the content plus a 16-byte tag, so 5
            // content bytes give 21 bytes.
            cipher.init(1, secretKeySpec, new GCMParameterSpec(128, iv));
            return cipher.doFinal(content);
        } catch (GeneralSecurityException e) {
            com.bumptech.glide.d.a("GCM", "GCM encrypt data error" + e.getMessage());
        } catch (NullPointerException e2) {
            com.bumptech.glide.d.a("GCM", "GCM encrypt data error" + e2.getMessage());
        }
        return new byte[0];
    }
}
