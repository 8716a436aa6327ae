/*
 * Routes a click to the owning adapter's item listener. Type 0 calls onBannerItemClick and any
 * other type value calls onShopCardClick.
 */
package app.ui.adapters;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final int type;
    public final HomeSectionAdapter owner;


    public BannerClickListener(HomeSectionAdapter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                owner.getItemClickListner().onBannerItemClick();
                break;
            default:
                owner.getItemClickListner().onShopCardClick();
        }
    }
}
