package net;

/**
 * The HTTP/2 settings the gRPC frame logger prints (grpc-okhttp's OkHttpFrameLogger.SettingParams),
 * each with its index in the settings storage.
 */
public enum SettingParams {
    HEADER_TABLE_SIZE(1),
    ENABLE_PUSH(2),
    MAX_CONCURRENT_STREAMS(4),
    MAX_FRAME_SIZE(5),
    MAX_HEADER_LIST_SIZE(6),
    INITIAL_WINDOW_SIZE(7);

    public final int index;

    SettingParams(int index) {
        this.index = index;
    }
}
