// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: a cipher run: the input in d.b_2, from() and to().
package N3;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public class c {
    private final Key key;
    private final AlgorithmParameterSpec spec;
    private final int opMode;
    private final String transformation;
    public final Input d = new Input();

    /** opMode 0 decrypts, 1 encrypts. */
    public c(Object mode, Key key, b cipherSpec, AlgorithmParameterSpec spec, int opMode) {
        this.key = key;
        this.spec = spec;
        this.opMode = opMode;
        this.transformation = cipherSpec.d == a.AES_GCM ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding";
    }

    public c from(byte[] input) {
        d.b_2 = input;
        return this;
    }

    public byte[] to() throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(opMode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, spec);
            return cipher.doFinal(d.b_2);
        } catch (Exception e) {
            throw new CryptoException("cipher failed: " + e.getMessage());
        }
    }

    public static class Input {
        public byte[] b_2;
    }
}
