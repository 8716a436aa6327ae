package app.config;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Huawei UCS attestation helper (R8-merged): holds the X.509 certificate factory the key
 * attestation check parses the root certificate with.
 */
public final class ConfigProvider {
    public static final CertParser certFactory = new CertParser();

    private ConfigProvider() {
    }

    public static final class CertParser {
        /**
         * Parses one DER or PEM encoded X.509 certificate.
         */
        public X509Certificate parse(byte[] encoded) {
            try {
                return (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(encoded));
            } catch (CertificateException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
