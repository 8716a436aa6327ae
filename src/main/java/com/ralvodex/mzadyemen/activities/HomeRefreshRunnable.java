/*
 * A deferred action on the home activity, chosen by kind: kind 0 clears the back-pressed-once
 * flag, and any other kind clicks the account tab as if the user had tapped it.
 */
package com.ralvodex.mzadyemen.activities;

public final class HomeRefreshRunnable implements Runnable {
    public final int kind;
    public final QatarAuctionHomeTabActivityNew activity;

    public HomeRefreshRunnable(QatarAuctionHomeTabActivityNew qatarAuctionHomeTabActivityNew, int i6) {
        this.kind = i6;
        this.activity = qatarAuctionHomeTabActivityNew;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.setBackPressedOnce(false);
                return;
            default:
                this.activity.accountTab.performClick();
                return;
        }
    }
}
