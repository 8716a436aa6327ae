/*
 * Turns endless-scroll events from a list into page requests for one of many screens. Each
 * instance holds a target screen and an integer kind. onLoadMore switches on kind, casts target to
 * the matching activity or fragment, checks that screen's own loading or end-of-data flags,
 * advances its page counter and starts the fetch. The listener keeps no paging state of its own,
 * so every guard lives in fields of the target. The caller must pair each kind with the right
 * target type, or the cast throws on the first load.
 */
package app.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bid.BidHistoryResponseHandler
import app.bid.BidQuestionListHandler
import app.tracking.TrackingManager
import com.ralvodex.binding.activity.BidCategoriesListActivity
import com.ralvodex.binding.activity.BidHistoryActivity
import com.ralvodex.binding.activity.BidProductQuestionActivity
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.mzadyemen.activities.BannerSelectAdActivity
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity
import com.ralvodex.mzadyemen.activities.ProjectAdsActivity
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity
import com.ralvodex.mzadyemen.activities.PromotedPackageSelectActivity
import com.ralvodex.mzadyemen.activities.ShowroomsActivity
import com.ralvodex.mzadyemen.activities.SubCategoryLoadTask
import com.ralvodex.mzadyemen.fragments.BannerPlansFragment
import com.ralvodex.mzadyemen.fragments.CommentsFragment
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.mzadyemen.fragments.UserProductListFragment
import com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.EndlessRecyclerViewScrollListener

/**
 * The four constructors differ only in parameter order and in whether the layout manager is linear
 * or grid. Each one passes the manager to the base listener and stores target and kind unchanged.
 */
class LoadMoreListener : EndlessRecyclerViewScrollListener {
    /**
     * The screen whose fields are read and written on each load. It is typed Any so that one class
     * can serve both activities and fragments, and each branch recovers the real type with its
     * cast.
     */
    @JvmField
    val target: Any
    /**
     * Selects the branch in onLoadMore, and with it the cast applied to target. Any value not
     * matched by a listed branch falls through to the BidProductQuestionActivity branch.
     */
    @JvmField
    val kind: Int

    constructor(layoutManager: LinearLayoutManager, activity: BaseActivity, kind: Int) : super(layoutManager) {
        target = activity
        this.kind = kind
    }

    constructor(layoutManager: GridLayoutManager, target: Any, kind: Int) : super(layoutManager) {
        this.target = target
        this.kind = kind
    }

    constructor(activity: BaseActivity, layoutManager: GridLayoutManager, kind: Int) : super(layoutManager) {
        target = activity
        this.kind = kind
    }

    constructor(target: Any, layoutManager: LinearLayoutManager, kind: Int) : super(layoutManager) {
        this.target = target
        this.kind = kind
    }

    /**
     * page is the number supplied by the base scroll listener. Only kinds 3, 4 and 14 read it, and
     * they use it to ignore repeated calls for a page they have already counted.
     */
    override fun onLoadMore(page: Int) {
        when (kind) {
            0 -> {
                val activity = target as NotificationActivity
                if (!activity.allLoaded) {
                    activity.page = activity.page + 1
                    activity.loadNotifications()
                }
            }
            1 -> {
                val activity = target as BannerSelectAdActivity
                // Both a pending search and a running load block paging, so a scroll during either
                // leaves page unchanged.
                if (!activity.isSearchPending) {
                    if (!activity.isLoading) {
                        activity.page = activity.page + 1
                        activity.loadAds()
                    }
                }
            }
            4 -> {
                val activity = target as ProjectAdsActivity
                // hasMore works as a gate. A page greater than pendingCount closes it, records
                // that page and advances pageNumber, and the fetch below reopens it. Example: with
                // pendingCount 2, a call with page 3 sets pendingCount to 3, raises pageNumber by
                // one and fetches. A second call with page 3 finds 3 not greater than 3, so
                // hasMore is already true again and nothing is fetched.
                if (activity.hasMore) {
                    if (page > activity.pendingCount) {
                        activity.hasMore = false
                        activity.pendingCount = page
                        activity.pageNumber = activity.pageNumber + 1
                    }
                }
                // Nothing is fetched while a load is running or while products is empty, and
                // products must be non-null or the !! throws.
                if (!activity.isLoading && !activity.hasMore && activity.products!!.size != 0) {
                    activity.hasMore = true
                    activity.fetchProjectAds()
                }
            }
            5 -> {
                val activity = target as PromotedAdsPackageActivity
                if (!activity.isLoading) {
                    activity.pageNumber = activity.pageNumber + 1
                    activity.loadPackages()
                }
            }
            6 -> {
                val activity = target as PromotedPackageSelectActivity
                if (!activity.isLoading) {
                    activity.page = activity.page + 1
                    activity.loadPackages()
                }
            }
            11 -> {
                val fragment = target as UserFavoritesFragment
                if (fragment.loading) {
                    return
                }
                if (fragment.requesting) {
                    return
                }
                fragment.page = fragment.page + 1
                TrackingManager.track()
                fragment.loadFavorites()
            }
            13 -> {
                val fragment = target as UserProductListFragment
                // The request goes straight through ApiRequests rather than through a fragment
                // method. It passes PAGE_SIZE, lastId, the new pageIndex, user, category and
                // productCallback, and user must be set or the !! throws.
                if (!fragment.isLoading) {
                    fragment.pageIndex = fragment.pageIndex + 1
                    ApiRequests.fetchUserAds(
                        fragment.activity,
                        0,
                        fragment.PAGE_SIZE,
                        fragment.lastId,
                        fragment.pageIndex,
                        fragment.user!!,
                        false,
                        fragment.category,
                        "",
                        "",
                        fragment.productCallback
                    )
                }
            }
            14 -> {
                val activity = target as BidCategoriesListActivity
                // Paging runs in two phases chosen by hasMorePages: end lots while it is true,
                // active lots otherwise. Each phase uses the same gate pattern as kind 4 with its
                // own total and flag. Example: with isActive true, endLotsTotal 4 and page 5,
                // isActive becomes false, endLotsTotal becomes 5 and page rises by one. Then,
                // unless the screen is refreshing or lots is empty, isActive is set true again and
                // loadEndLots(false) runs.
                val hasMorePages = activity.hasMorePages
                val lots = activity.lots
                if (hasMorePages) {
                    if (activity.isActive && page > activity.endLotsTotal) {
                        activity.isActive = false
                        activity.endLotsTotal = page
                        activity.page = activity.page + 1
                    }
                    if (activity.isRefreshing || activity.isActive || lots!!.size == 0) return
                    activity.isActive = true
                    activity.loadEndLots(false)
                    return
                }
                if (activity.isFirstLoad && page > activity.activeLotsTotal) {
                    activity.isFirstLoad = false
                    activity.activeLotsTotal = page
                    activity.page = activity.page + 1
                }
                // The active-lot phase skips loading while isLoadingMore is true, while its gate
                // isFirstLoad is still set, or when lots holds exactly one item.
                if (activity.isLoadingMore || activity.isFirstLoad || lots!!.size == 1) return
                activity.isFirstLoad = true
                activity.loadActiveLots(false)
            }
            15 -> {
                val activity = target as BidHistoryActivity
                if (activity.hasMore) {
                    activity.currentPage++
                    BiddingRequests.getLotBidsHistory(
                        activity, activity.lotId, activity.currentPage, activity.pageSize, BidHistoryResponseHandler(
                            activity
                        )
                    )
                }
            }
            // Kinds 2, 3, 7, 10 and 12 share this branch, and the if chain splits them again. Once
            // 3, 10 and 12 are excluded, kind != 2 holds only for 7, which is the kind that
            // reaches ShowroomsActivity.
            3, 2, 10, 12,
            7 -> if (kind == 3) {
                val activity = target as ListOfFollowActivity
                // This uses the same gate as kind 4, with itemCount holding the last counted page.
                // follows must be non-empty before loadFollows(false) is called.
                if (activity.hasMore) {
                    if (page > activity.itemCount) {
                        activity.hasMore = false
                        activity.itemCount = page
                        activity.page++
                    }
                }
                if (activity.hasMore || activity.follows!!.size == 0) {
                    return
                }
                activity.hasMore = true
                activity.loadFollows(false)
            } else if (kind == 10) {
                val fragment = target as CommentsFragment
                if (fragment.isLoading || fragment.isLastPage) {
                    return
                }
                // An empty comments list leaves page unchanged and makes no request. The same
                // holds for kind 12 below.
                if (fragment.comments!!.size != 0) {
                    fragment.page = fragment.page + 1
                    fragment.loadComments()
                }
            } else if (kind == 12) {
                val fragment = target as ProfileCommentsFragment
                if (fragment.loading || fragment.allLoaded) {
                    return
                }
                if (fragment.comments!!.size != 0) {
                    fragment.page = fragment.page + 1
                    fragment.loadComments()
                }
            } else if (kind != 2) {
                val activity = target as ShowroomsActivity
                activity.page = activity.page + 1
                activity.fetchShowrooms()
            } else {
                val activity = target as ChooseSubCategoryNew
                // Until allLoaded is true, a SubCategoryLoadTask with 3 is posted to the recycler
                // view's queue, and nothing happens if the view is null. Once allLoaded is true,
                // loadNextPage runs only when no load is in progress.
                if (!activity.allLoaded) {
                    if (activity.recyclerView != null) {
                        activity.recyclerView!!.post(
                            SubCategoryLoadTask(
                                activity,
                                3
                            )
                        )
                    }
                } else if (!activity.isLoading) {
                    activity.loadNextPage()
                }
            }
            8 -> {
                val fragment = target as BannerPlansFragment
                if (fragment.isLoading || fragment.isLastPage) {
                    return
                }
                fragment.page = fragment.page + 1
                fragment.loadBannerPlans()
            }
            9 -> {
                val fragment = target as MyAdsFragment
                // loadProducts runs only when hasMoreItems and isRequesting are both false; either
                // flag returns early before page is advanced.
                if (fragment.hasMoreItems) {
                    return
                }
                if (fragment.isRequesting) {
                    return
                }
                fragment.page = fragment.page + 1
                fragment.loadProducts()
            }
            else -> {
                // Every kind not listed above reaches this branch, so any other value makes this
                // cast throw unless target is a BidProductQuestionActivity. productId is sent as a
                // string.
                val activity = target as BidProductQuestionActivity
                if (activity.hasMore) {
                    activity.currentPage++
                    BiddingRequests.getQuestions(
                        activity, activity.productId.toString(), activity.PAGE_SIZE, activity.currentPage, BidQuestionListHandler(
                            activity
                        )
                    )
                }
            }
        }
    }
}
