package animation;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

/**
 * Animates a point whose x and y come from two separate float animations.
 */
public final class SplitKeyframeProcessor extends KeyframeProcessor {
    public SplitKeyframeProcessor(KeyframeProcessor xProcessor, KeyframeProcessor yProcessor) {
        super(new SplitDimensionPathKeyframeAnimation(xProcessor.animation, yProcessor.animation));
    }
}
