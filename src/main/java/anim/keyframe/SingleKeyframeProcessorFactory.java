/*
 * Builds a ShapeKeyframeProcessor from the inherited value, passing value and mode straight
 * through to KeyframeBase.
 */
package anim.keyframe;

import animation.ShapeKeyframeProcessor;

import values.KeyframeBase;

import java.util.List;

public final class SingleKeyframeProcessorFactory extends KeyframeBase {
    @Override // values.KeyframeBase
    public final ShapeKeyframeProcessor createProcessor() {
        // The stored value must be a List, or the cast throws ClassCastException.
        return new ShapeKeyframeProcessor((List) this.value);
    }

    public SingleKeyframeProcessorFactory(Object value, int mode) {
        super(value, mode);
    }
}
