/*
 * Picks a keyframe processor class and variant from the type code, handing each the stored value
 * cast to a List.
 */
package anim.keyframe;

import animation.ColorKeyframeProcessor;
import animation.KeyframeProcessor;
import animation.ScalarKeyframeProcessor;
import animation.VectorKeyframeProcessor;

import values.KeyframeBase;

import java.util.List;

public final class KeyframeProcessorSelector extends KeyframeBase {
    public final int type;

    public KeyframeProcessorSelector(List list, int type) {
        // Mode 2 is passed to KeyframeBase for every selector, whatever its type.
        super(list, 2);
        this.type = type;
    }

    @Override // values.KeyframeBase
    public final KeyframeProcessor createProcessor() {
        // Types 0 and 2 map to scalar variants 0 and 1, types 1, 3 and 4 to vector variants 0 to
        // 2, and type 5 to a color processor.
        switch (this.type) {
            case 0:
                return new ScalarKeyframeProcessor((List) this.value, 0);
            case 1:
                return new VectorKeyframeProcessor((List) this.value, 0);
            case 2:
                return new ScalarKeyframeProcessor((List) this.value, 1);
            case 3:
                return new VectorKeyframeProcessor((List) this.value, 1);
            case 4:
                return new VectorKeyframeProcessor((List) this.value, 2);
            case 5:
                return new ColorKeyframeProcessor((List) this.value);
            // Any other type, negative included, falls to scalar variant 2.
            default:
                return new ScalarKeyframeProcessor((List) this.value, 2);
        }
    }
}
