/*
 * Maps an animation fraction to an output value for Android's TimeInterpolator, choosing a linear,
 * reversed-bounce or bounce curve by the type field.
 */
package anim.interp;

import android.animation.TimeInterpolator;

public final class EasingInterpolator implements TimeInterpolator {
    public final int type;

    public EasingInterpolator() {
        // The only constructor fixes type at 0, so instances built here always take the linear
        // branch.
        this.type = 0;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float fraction) {
        switch (this.type) {
            case 0:
                return fraction;
            case 1:
                // Bounce curve applied to the reversed fraction
                float reversed = 1.0f - fraction;
                // Example: fraction 0.8 gives reversed 0.2, below the first threshold, so bounce
                // is 7.5625 × 0.04 = 0.3025 and the result returned is 0.6975.
                float bounce = reversed < 0.36363637f ? 7.5625f * reversed * reversed : reversed < 0.72727275f ? (7.5625f * (reversed - 0.54545456f) * (reversed - 0.54545456f)) + 0.75f : reversed < 0.90909094f ? (7.5625f * (reversed - 0.8181818f) * (reversed - 0.8181818f)) + 0.9375f : (7.5625f * (reversed - 0.95454544f) * (reversed - 0.95454544f)) + 0.984375f;
                return 1.0f - bounce;
            default:
                // Bounce curve
                return fraction < 0.36363637f ? 7.5625f * fraction * fraction : fraction < 0.72727275f ? (7.5625f * (fraction - 0.54545456f) * (fraction - 0.54545456f)) + 0.75f : fraction < 0.90909094f ? (7.5625f * (fraction - 0.8181818f) * (fraction - 0.8181818f)) + 0.9375f : (7.5625f * (fraction - 0.95454544f) * (fraction - 0.95454544f)) + 0.984375f;
        }
    }
}
