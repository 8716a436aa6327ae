package animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * One animated property of a layer: the animation library's keyframe animation that works out its
 * value at a given progress.
 */
public abstract class KeyframeProcessor {
    public final BaseKeyframeAnimation animation;

    protected KeyframeProcessor(BaseKeyframeAnimation animation) {
        this.animation = animation;
    }

    /** Moves to the given progress (0 to 1) and returns the value there. */
    public Object valueAt(float progress) {
        animation.setProgress(progress);
        return animation.getValue();
    }
}
