package app.chat;

import app.config.DebugConfig;

public abstract class ChatConstants {
    /**
     * Region passed to BeldeTro AppSettings when the SDK is initialized.
     */
    public static final String TAG = DebugConfig.REGION;
}
