package auction;

/**
 * Which screen a bid list is shown on (the same tabs as app.auction.list.BidTab, under the name
 * the similar-bids adapter uses).
 */
public enum TabType {
    TAB_ACTIVE_BIDS,
    TAB_CATEGORIES_BIDS,
    TAB_HOME_PAGE,
    TAB_SIMILAR_BIDS
}
