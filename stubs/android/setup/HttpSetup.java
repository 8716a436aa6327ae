// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the one-time set-up of its HTTP stack (certificates, user agent). Without HMS there is
// nothing to set up.
package setup;

public final class HttpSetup {
    private HttpSetup() {
    }

    public static void initialize() {
    }
}
