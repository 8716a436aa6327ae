/*
 * Holds one mutable AnimatorUpdater reference for callers to set and read.
 */
package anim.interp;

import app.widget.AnimatorUpdater;

public final class InterpolatorConfig {
    public AnimatorUpdater interpolator;
}
