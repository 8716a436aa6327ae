package animation;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;

import java.util.List;

/**
 * Animates a colour (ARGB int) over colour keyframes.
 */
public final class ColorKeyframeProcessor extends KeyframeProcessor {
    public ColorKeyframeProcessor(List keyframes) {
        super(new ColorKeyframeAnimation(keyframes));
    }
}
