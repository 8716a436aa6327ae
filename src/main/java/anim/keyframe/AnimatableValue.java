/*
 * Contract for keyframe-backed values: expose keyframes, report staticness, build a processor.
 */
package anim.keyframe;

import animation.KeyframeProcessor;

import java.util.List;

public interface AnimatableValue {
    KeyframeProcessor createProcessor();

    List getKeyframes();

    boolean isStatic();
}
