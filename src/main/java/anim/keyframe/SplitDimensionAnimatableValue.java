/*
 * Combines separate width and height factories into one animatable value whose processor drives
 * both dimensions through a SplitKeyframeProcessor.
 */
package anim.keyframe;

import animation.KeyframeProcessor;
import animation.SplitKeyframeProcessor;

import java.util.List;

public final class SplitDimensionAnimatableValue implements AnimatableValue {
    public final SingleKeyframeProcessorFactory heightValue;
    public final SingleKeyframeProcessorFactory widthValue;

    public SplitDimensionAnimatableValue(SingleKeyframeProcessorFactory widthValue, SingleKeyframeProcessorFactory heightValue) {
        this.widthValue = widthValue;
        this.heightValue = heightValue;
    }

    @Override // anim.keyframe.AnimatableValue
    public final KeyframeProcessor createProcessor() {
        // Each call builds two fresh processors, one per dimension.
        return new SplitKeyframeProcessor(this.widthValue.createProcessor(), this.heightValue.createProcessor());
    }

    @Override // anim.keyframe.AnimatableValue
    public final List getKeyframes() {
        // No single keyframe list exists for a split value, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // anim.keyframe.AnimatableValue
    public final boolean isStatic() {
        // Static only if both dimensions are; the height check is skipped once width is not
        // static.
        return this.widthValue.isStatic() && this.heightValue.isStatic();
    }
}
