package app.auction.list;

/**
 * Which screen a bid list is shown on. BidListAdapter refreshes its timers only on the active-bids
 * and category tabs, and uses the compact card on the home page and the similar-bids row.
 */
public enum BidTab {
    TAB_ACTIVE_BIDS,
    TAB_CATEGORIES_BIDS,
    TAB_HOME_PAGE,
    TAB_SIMILAR_BIDS
}
