package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

import java.util.List;

/**
 * Animates a value with several parts; the mode picks its type: 0 a point, 1 a scale, any other a
 * gradient.
 */
public final class VectorKeyframeProcessor extends KeyframeProcessor {
    public final int mode;

    public VectorKeyframeProcessor(List keyframes, int mode) {
        super(create(keyframes, mode));
        this.mode = mode;
    }

    private static BaseKeyframeAnimation create(List keyframes, int mode) {
        switch (mode) {
            case 0:
                return new PointKeyframeAnimation(keyframes);
            case 1:
                return new ScaleKeyframeAnimation(keyframes);
            default:
                return new GradientColorKeyframeAnimation(keyframes);
        }
    }
}
