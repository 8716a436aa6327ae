/*
 * Shared singletons built with fixed kind numbers, plus two argument checks that throw with a
 * caller-supplied message.
 */
package video.player;

import sequences.SequenceAdapter;

import sdk.util.SdkHelper;

import chips.ChipsOrderPolicy;

public abstract class RxPreconditions {
    public static final SequenceAdapter SEQUENCE_ADAPTER = new SequenceAdapter(7);
    /**
     * Kind 0, so running it does nothing.
     */
    public static final PlayerTaskRunnable EMPTY_RUNNABLE = new PlayerTaskRunnable(0);
    public static final SdkHelper PRIMARY_SDK_HELPER = new SdkHelper(6);
    public static final ChipsOrderPolicy CHIPS_ORDER_POLICY = new ChipsOrderPolicy(7);
    public static final SdkHelper SECONDARY_SDK_HELPER = new SdkHelper(7);

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requirePositive(int value, String name) {
        // Zero counts as invalid; e.g. requirePositive(0, "bufferSize") throws "bufferSize > 0
        // required but it was 0".
        if (value <= 0) {
            StringBuilder message = new StringBuilder();
            message.append(name);
            message.append(" > 0 required but it was ");
            message.append(value);
            throw new IllegalArgumentException(message.toString());
        }
    }
}
