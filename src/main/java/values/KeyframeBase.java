package values;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

import anim.keyframe.AnimatableValue;
import animation.KeyframeProcessor;

/**
 * An animatable value read from the animation file: either a keyframe list (mode 2) or one fixed
 * value (other modes).
 */
public abstract class KeyframeBase implements AnimatableValue {
    public final Object value;
    public final int mode;

    public KeyframeBase(Object value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public abstract KeyframeProcessor createProcessor();

    /** A fixed value counts as one keyframe that holds it. */
    @Override
    public List getKeyframes() {
        if (value instanceof List) {
            return (List) value;
        }
        return Collections.singletonList(new Keyframe<>(value));
    }

    /** Static when nothing changes: no keyframes, or a single keyframe that holds still. */
    @Override
    public boolean isStatic() {
        List keyframes = getKeyframes();
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
    }
}
