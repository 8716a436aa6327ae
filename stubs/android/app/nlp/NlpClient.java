// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the network-location (NLP) client. A timeout ends the pending request.
package app.nlp;

public class NlpClient {
    public boolean requesting;
    public boolean timedOut;
    /** Set while a cached location can answer without a request. */
    public boolean isCacheAvailable;

    public static void handleTimeout(NlpClient client, boolean timedOut) {
        client.requesting = false;
        client.timedOut = timedOut;
    }
}
