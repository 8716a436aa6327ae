/*
 * Chooses a keyframe animation by mode and hands it to KeyframeProcessor, so valueAt returns
 * whatever that animation yields at a given progress.
 */
package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import java.util.List;

/**
 * Animates a single value; the mode picks its type: 0 a float, 1 an int, any other a text frame.
 */
public final class ScalarKeyframeProcessor extends KeyframeProcessor {
    public final int mode;

    public ScalarKeyframeProcessor(List keyframes, int mode) {
        // create is static because it has to run before the superclass constructor, and mode is
        // only stored after that.
        super(create(keyframes, mode));
        this.mode = mode;
    }

    private static BaseKeyframeAnimation create(List keyframes, int mode) {
        switch (mode) {
            case 0:
                return new FloatKeyframeAnimation(keyframes);
            case 1:
                return new IntegerKeyframeAnimation(keyframes);
            // Every mode other than 0 or 1, for example 2 or -1, lands here.
            default:
                return new TextKeyframeAnimation(keyframes);
        }
    }
}
