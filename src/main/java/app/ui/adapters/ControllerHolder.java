/*
 * Wraps a single HomeCategoryAdapter reference in an immutable holder.
 */
package app.ui.adapters;

public final class ControllerHolder {
    public final HomeCategoryAdapter controller;

    public ControllerHolder(HomeCategoryAdapter controller) {
        this.controller = controller;
    }
}
