package app.image;

/**
 * The header of a signed (JWS) component descriptor: its signing algorithm and the certificate
 * chain (first two entries).
 */
public final class JwsHeader {
    public final int kind;
    public final boolean verified;
    public String algorithm;
    public String[] certificates;

    public JwsHeader(int kind, boolean verified) {
        this.kind = kind;
        this.verified = verified;
    }
}
