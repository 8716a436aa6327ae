/*
 * A deferred action on the home activity, chosen by kind: kind 0 clicks the bids tab, and any
 * other kind takes the search text, stores it as the activity's keyword and broadcasts it so the
 * ads lists refresh.
 */
package com.ralvodex.mzadyemen.activities;

public final class HomeSearchRunnable implements Runnable {
    public final int kind;
    public final QatarAuctionHomeTabActivityNew activity;

    public HomeSearchRunnable(QatarAuctionHomeTabActivityNew qatarAuctionHomeTabActivityNew, int i6) {
        this.kind = i6;
        this.activity = qatarAuctionHomeTabActivityNew;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.bidsTab.performClick();
                return;
            default:
                QatarAuctionHomeTabActivityNew homeActivity = this.activity;
                // Trimming means that text made only of spaces is stored and broadcast as an empty
                // keyword.
                homeActivity.searchKeyword = homeActivity.searchInput.getText().toString().trim();
                homeActivity.sendRefreshMyAdsBroadcast(homeActivity.searchKeyword);
                return;
        }
    }
}
