package app.auction.list

/**
 * BidListAdapter's name for the bid-list tab; the callers pass [BidTab] values.
 */
typealias AdTypeKey = BidTab
