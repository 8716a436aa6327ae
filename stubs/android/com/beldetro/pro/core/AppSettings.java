// Stand-in for core.AppSettings of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves: the settings init() takes. Only the builder calls the app makes.
package com.beldetro.pro.core;

public class AppSettings {
    final String region;
    final boolean presenceForAllUsers;

    AppSettings(AppSettingsBuilder builder) {
        this.region = builder.region;
        this.presenceForAllUsers = builder.presenceForAllUsers;
    }

    public static class AppSettingsBuilder {
        private String region;
        private boolean presenceForAllUsers;

        /** Receive presence (online/offline) changes of every user. */
        public AppSettingsBuilder subscribePresenceForAllUsers() {
            presenceForAllUsers = true;
            return this;
        }

        public AppSettingsBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public AppSettings build() {
            return new AppSettings(this);
        }
    }
}
