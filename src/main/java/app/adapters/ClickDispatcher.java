/*
 * A single click listener whose int mode, fixed at construction, picks what each click does, so
 * one class can serve many views. Modes 1 to 11 forward the clicked view to static methods, modes
 * 12 to 15 drive the home screen through static fields, and the rest do no visible work.
 */
package app.adapters;

import android.view.View;

import app.auction.list.BidViewHolder;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageAdapter;
import com.ralvodex.binding.BiddingMainHomeFragment;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

public final class ClickDispatcher implements android.view.View.OnClickListener {

    public final int mode;

    public ClickDispatcher(int mode) {
        this.mode = mode;
    }

    private final void onEmptyClick(android.view.View v) {}

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            // Modes 0, 16 and the default only read a static field.
            case 0: { int counter = ClickState.counter; break; }
            // Each of modes 1 to 11 passes the view to a different static method of the message
            // adapter.
            case 1: MzadBeldeTroMessageAdapter.c(v); break;
            case 2: MzadBeldeTroMessageAdapter.n(v); break;
            case 3: MzadBeldeTroMessageAdapter.k(v); break;
            case 4: MzadBeldeTroMessageAdapter.i(v); break;
            case 5: MzadBeldeTroMessageAdapter.o(v); break;
            case 6: MzadBeldeTroMessageAdapter.a(v); break;
            case 7: MzadBeldeTroMessageAdapter.l(v); break;
            case 8: MzadBeldeTroMessageAdapter.f(v); break;
            case 9: MzadBeldeTroMessageAdapter.h(v); break;
            case 10: MzadBeldeTroMessageAdapter.b(v); break;
            case 11: MzadBeldeTroMessageAdapter.m(v); break;
            // Modes 12, 13 and 15 move homePager to page 0, 1 or 4 with no smooth scroll; these
            // static views must be set first, or the click throws NullPointerException.
            case 12: QatarAuctionHomeTabActivityNew.homePager.setCurrentItem(0, false); break;
            case 13: QatarAuctionHomeTabActivityNew.homePager.setCurrentItem(1, false); break;
            case 14: QatarAuctionHomeTabActivityNew.homeFab.performClick(); break;
            case 15: QatarAuctionHomeTabActivityNew.homePager.setCurrentItem(4, false); break;
            case 16: { int initialCount = BiddingMainHomeFragment.initialCount; break; }
            case 17: break;
            default: { int counter = BidViewHolder.counter; break; }
        }
    }
}
