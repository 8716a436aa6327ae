package app.clicks;

/**
 * Told when a banner page of a ProjectBannerAdapter is tapped; the argument is the Banners item.
 */
public interface ProjectBannerClickListener {
    void onBannerClick(Object banner);
}
