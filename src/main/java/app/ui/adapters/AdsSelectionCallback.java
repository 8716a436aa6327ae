package app.ui.adapters;

/**
 * Implemented by the screen a PlanAdsAdapter reports to (its adsListener).
 */
public interface AdsSelectionCallback {
}
