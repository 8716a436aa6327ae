// Stand-in for Firebase Remote Config (firebase-config is not served by the registry):
// one set of fetched config values. The stand-in fetches none.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
