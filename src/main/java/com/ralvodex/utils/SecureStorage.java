/*
 * Combines two storage mechanisms. One is an EncryptedSharedPreferences file named secure_prefs,
 * opened through a process-wide singleton. The other is a pair of static helpers that encrypt and
 * decrypt with an AES-GCM key kept under a fixed alias in AndroidKeyStore. createEncryptedPayload
 * must run on the device before decrypt, because only it creates that key. Its output, a 12-byte
 * IV followed by ciphertext and tag in Base64, is exactly what decrypt parses, so the two must
 * change together.
 */
package com.ralvodex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class SecureStorage {

    public static SecureStorage instance;
    /**
     * Static and reassigned by each initPrefs call, so all instances share the most recently
     * opened preferences. It stays null if the first initialization failed.
     */
    public static SharedPreferences prefs;
    public final Context context;

    public SecureStorage(Context context) {
        // Keeps the application context, so the cached singleton does not hold on to the activity
        // that was passed in.
        this.context = context.getApplicationContext();
        try {
            initPrefs();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so concurrent first calls create a single instance. Later calls ignore their
     * activity argument.
     */
    public static synchronized SecureStorage getInstance(Activity activity) {
        if (instance == null) {
            instance = new SecureStorage(activity.getApplicationContext());
        }
        return instance;
    }

    public final void initPrefs() throws IOException, GeneralSecurityException {
        // Creates the master key in AndroidKeyStore on first use and returns the existing alias on
        // later calls.
        String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

        // Preference names use deterministic AES256-SIV, so the same name always maps to the same
        // stored entry. Values use AES256-GCM.
        prefs = EncryptedSharedPreferences.create(
                "secure_prefs",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    // Encrypts the payload with an AndroidKeyStore key; result is Base64 of IV + ciphertext
    public static String createEncryptedPayload() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String filter = "eyJkZXYiOiIyNmtvelFhS3dSdU5KMjR0IiwicHJvZCI6Ind4IXc5TDhoTXchVlNZTk4ifQ==";
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        String alias = "mzad_secure_key";
        // The key is generated once per device and reused afterward, so payloads from earlier
        // calls stay decryptable.
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Randomized encryption makes the keystore choose a fresh IV for every encryption.
            // That is why cipher.init receives no IV and getIV reads it back afterward.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(true)
                    .build();
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        }

        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        SecretKey secretKey = secretKeyEntry.getSecretKey();

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] iv = cipher.getIV();
        // doFinal appends the 16-byte GCM authentication tag to the ciphertext. getBytes uses the
        // platform default charset.
        byte[] encrypted = cipher.doFinal(filter.getBytes());

        // The layout is the IV followed by ciphertext plus tag. For example, a 10-byte input gives
        // 12 + 10 + 16 = 38 bytes, which Base64 turns into 52 characters. The output differs on
        // every call because the IV does.
        byte[] payload = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, payload, 0, iv.length);
        System.arraycopy(encrypted, 0, payload, iv.length, encrypted.length);
        return Base64.encodeToString(payload, Base64.NO_WRAP);
    }

    // Decrypts Base64 of a 12-byte IV followed by the ciphertext, using the AndroidKeyStore key
    public static String decrypt(String s) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = "mzad_secure_key";
        // getEntry returns null when the alias was never created on this device, and getSecretKey
        // then throws NullPointerException.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        SecretKey secretKey = secretKeyEntry.getSecretKey();
        byte[] encrypted = Base64.decode(s, Base64.NO_WRAP);
        // Assumes the first 12 bytes are the IV. Input that decodes to fewer than 12 bytes makes
        // arraycopy throw IndexOutOfBoundsException.
        byte[] iv = new byte[12];
        System.arraycopy(encrypted, 0, iv, 0, 12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length matches the tag that the encrypting side appended.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        byte[] ciphertext = new byte[encrypted.length - 12];
        System.arraycopy(encrypted, 12, ciphertext, 0, ciphertext.length);
        // Checks the tag before returning anything. Altered or truncated input, or input encrypted
        // under a different key, throws AEADBadTagException, which is a BadPaddingException.
        byte[] decrypted = cipher.doFinal(ciphertext);
        // Decodes with the platform default charset, matching the getBytes call in
        // createEncryptedPayload.
        return new String(decrypted);
    }
}
