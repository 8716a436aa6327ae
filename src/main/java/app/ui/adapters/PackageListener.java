/*
 * Interface with no methods, held by PackageAdapter in its listener field.
 */
package app.ui.adapters;

public interface PackageListener {
}
