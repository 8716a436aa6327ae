package googlepay;

import app.config.DebugConfig;

/**
 * Google Pay settings.
 */
public final class GooglePayConfig {

    /**
     * The Wallet environment (WalletConstants values): production (1) in a release build, the
     * test environment (3) otherwise.
     */
    public static final int ENVIRONMENT = DebugConfig.isProduction ? 1 : 3;

    private GooglePayConfig() {
    }
}
