package animation;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import java.util.List;

/**
 * Animates a shape path over shape keyframes.
 */
public final class ShapeKeyframeProcessor extends KeyframeProcessor {
    public ShapeKeyframeProcessor(List keyframes) {
        super(new ShapeKeyframeAnimation(keyframes));
    }
}
