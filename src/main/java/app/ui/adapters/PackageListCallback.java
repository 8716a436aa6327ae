package app.ui.adapters;

/**
 * Implemented by the screen a PromotedAdsAdapter reports to (its callback).
 */
public interface PackageListCallback {
}
