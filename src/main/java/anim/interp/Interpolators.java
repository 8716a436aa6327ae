/*
 * Shares one EasingInterpolator with type 0, which returns fractions unchanged.
 */
package anim.interp;

public abstract class Interpolators {
    public static final EasingInterpolator defaultInterpolator = new EasingInterpolator();
}
