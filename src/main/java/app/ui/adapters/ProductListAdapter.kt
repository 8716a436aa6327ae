/*
 * Feeds a product list RecyclerView whose row 0 is a top banner ad; every later row shows
 * products[position - 1]. getItemViewType picks a type from each product's isAd, isInternal and
 * productAdvertiseUrl and from the adapter-wide viewType. onCreateViewHolder inflates the matching
 * layout and starts ad loading for ad rows. onBindViewHolder fills product cards (price, counts,
 * badges, an image or attachment pager, user info, property chips) and internal banner rows.
 * lowRes is read once at construction and picks the low-resolution image lists for every later
 * bind.
 */
package app.ui.adapters

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.material.imageview.ShapeableImageView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Product
import com.ralvodex.models.Property
import com.ralvodex.models.SharedData
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ProductListTabActivity
import com.ralvodex.utils.AdConfigKey
import com.ralvodex.utils.AdListenerDelegate
import com.ralvodex.utils.AppUtility
import app.config.DebugConfig
import dimens.DimenUtils
import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher
import views.ViewInflater
import java.text.NumberFormat
import java.util.Locale

/**
 * viewType chooses the card style (1, 0 or any other value) and the property chip layout.
 * priceformat 1 turns on price grouping, and showAds is consulted only for the top banner row.
 */
class ProductListAdapter(val activity: Activity, val products: ArrayList<Product>, var viewType: Int,
                         @JvmField val helper: com.huawei.location.c, val showAds: Boolean, val priceformat:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A tap on a product card of a list that handles taps itself: the card view, the product's
     * list index, its id, whether it is an advert, and the card kind ("product" here; "company"
     * opens the company profile).
     */
    fun interface ItemClickListener {
        fun onItemClick(view: View, pos: Int, productId: Int, isAdvertise: Boolean, type: String)
    }

    /** Set by the constructor that takes an ItemClickListener; card taps then go to it. */
    var itemClickListener: ItemClickListener? = null

    /**
     * Passes the listener and 0 to the primary constructor's helper argument, then keeps the
     * listener in itemClickListener.
     */
    constructor(activity: Activity, products: ArrayList<Product>, viewType: Int, listener: ItemClickListener,
                showAds: Boolean, priceformat: Int) :
            this(activity, products, viewType, com.huawei.location.c(listener, 0), showAds, priceformat) {
        itemClickListener = listener
    }

    /**
     * Captured once from AppUtility.is3gConnection(), so a change of connection after construction
     * does not switch the image lists.
     */
    var lowRes: Boolean = false
    init {
        lowRes = AppUtility.is3gConnection()
    }

    // row 0 is the top banner, products follow from row 1
    override fun getItemCount(): Int {
        return products.size+1
    }
    /**
     * Row 0 is type 0. When isAd is "0", the type is 4 if isInternal is "1", otherwise 1 if
     * productAdvertiseUrl is longer than two characters, otherwise 2. isAd "111" gives 3. Any
     * other isAd gives 6, 5 or 7 for viewType 1, 0 or other. Example: with viewType 0, row 3 reads
     * products[2], and if its isAd is "1" the row gets type 5.
     */
    override fun getItemViewType(position: Int): Int {

            if (position == 0) {
                return 0
            } else {
                val item = products[position - 1]
                return if (item.isAd.equals("0")) {
                    if (item.isInternal.equals("1")) {
                        4
                    } else {
                        if (item.productAdvertiseUrl.length > 2) {
                            1
                        } else {
                            2
                        }
                    }
                } else if (item.isAd.equals("111", ignoreCase = true)) {
                    3
                } else {
                    if (viewType == 1) {
                        6
                    } else if (viewType == 0) {
                        5
                    } else {
                        7
                    }
                }
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, posit: Int) {
        // Adapter positions run one ahead of products because of the banner row. Row 0 gives -1
        // here, but row 0 always holds an AdViewHolder, which binds nothing.
        val position =  posit - 1
        when (holder) {
            is ProductSliderViewHolder -> {
                // Returns without binding when the index is past the end of products.
                if (products.size <= position) {
                    return
                }
                val product = products[position]

                // The video badge is used only outside viewType 2: isMainVideo "1" shows
                // list_play, "2" shows ic_play_white, and anything else hides it.
                if (viewType != 2) {
                    if (!TextUtils.isEmpty(product.isMainVideo) && product.isMainVideo.equals("1", ignoreCase = true)) {
                        holder.primaryBadge.visibility = View.VISIBLE
                        holder.primaryBadge.setImageResource(R.drawable.list_play)
                    } else if (!TextUtils.isEmpty(product.isMainVideo) && product.isMainVideo.equals("2", ignoreCase = true)) {
                        holder.primaryBadge.visibility = View.VISIBLE
                        holder.primaryBadge.setImageResource(R.drawable.ic_play_white)
                    } else {
                        holder.primaryBadge.visibility = View.GONE
                    }
                }
                else{
                    holder.primaryBadge.visibility = View.GONE

                }

                holder.titleView?.text =  product.productName
                holder.subtitleView?.text =   product.productDescription
                // With priceformat 1, a whole number within Int range is grouped. For
                // example, "1500000" becomes "1,500,000". Other values are shown as stored.
                val priceString = if(priceformat==1)(product.productPrice.toIntOrNull()?.let { NumberFormat.getInstance(Locale.US).format(it) } ?: product.productPrice) else product.productPrice
                // dateView gets the price, a space and the text built from currencyId. The next
                // two lines put the comment count into priceView and the like count into
                // locationView.
                holder.dateView.text =  priceString + " " + com.bumptech.glide.c.c(product.currencyId)
                 holder.priceView.text =product.commentCount
                 holder.locationView.text =product.likeCount
                val loader = holder.progressBar
                // The loader is shown before any image work. The image helpers receive it, and the
                // pager branch hides it directly.
                loader.visibility = View.VISIBLE

                // Both sizes come from AppUtility.getThemeIconResource for the current viewType:
                // false gives the height and true gives the width.
                val height = AppUtility.getThemeIconResource(viewType, false)
                val width = AppUtility.getThemeIconResource(viewType, true)
               val imageView = holder.imageView

                // viewType 2 shows the attachments in a pager. cardLayout is hidden when
                // productAttachments has exactly one entry, and this count uses the full list even
                // when lowRes selects the low list.
                if(viewType == 2){
                    val n = product.productAttachments.size
                    if(n == 1){
                        holder.cardLayout.visibility = View.GONE;
                    }else{
                        holder.cardLayout.visibility = View.VISIBLE;
                    }
                    val indicator = holder.pagerIndicator
                     indicator.setVisibleDotCount(5);
                    // Rounds only the top and bottom edges, then invalidates so the new corner
                    // flags are drawn.
                    val layout = holder.roundLayout
                     layout.roundTop = true
                    layout.roundBottom = true
                     layout.roundStart = false
                    layout.roundEnd = false
                     layout.invalidate()

                    val mediaList = if(lowRes)
                         product.productAttachmentsLow
                    else
                         product.productAttachments
                    // The chosen list is copied into a new ArrayList. When it is empty, the main
                    // image is loaded into imageView with both width and height instead of
                    // building a pager.
                    val mediaLinks = ArrayList(mediaList)
                    if (mediaLinks.isEmpty()) {
                        AppUtility.loadImage(product.productMainImageNewSize, imageView, width, height, loader);
                    }else {
                        // A tap in the pager opens the product through ProductListTabActivity, so
                        // this path needs the host activity to be that class.
                        val clickListener: () -> Unit = {
                            (activity as ProductListTabActivity).openProduct(product, null, false, 0, position,null)
                        }
                        val adapter = AttachmentsAdapter(activity, mediaLinks, width, height, clickListener)
                        val viewPager =
                            holder.imagePager
                        viewPager.adapter = adapter
                        viewPager.registerOnPageChangeCallback(AttachmentPageCallback(holder))
                        // Setting up the Indicator
                        indicator.attachToPager(
                            viewPager,
                            ViewPager2Attacher()
                        )
                        loader.visibility = View.GONE
                    }

                }else {
                // Other view types load one image with the placeholder helper, passing only the
                // width; lowRes switches to productMainImageNewSizeLow.
                if (lowRes)
                    AppUtility.loadImageWithPlaceholder(
                        product.productMainImageNewSizeLow,
                        imageView,
                        width,
                        loader
                    )
                else
                    AppUtility.loadImageWithPlaceholder(
                        product.productMainImageNewSize,
                        imageView,
                        width,
                        loader
                    )
            }

                // Both frames are reset first because holders are reused. isStarAd "1" then shows
                // frameBottom, and isSilverAd "1" shows frameTop only for a product that is not a
                // star ad.
                holder.frameBottom.visibility = View.GONE;
                holder.frameTop.visibility = View.GONE;
                if (!TextUtils.isEmpty(product.isStarAd) && product.isStarAd.equals("1", ignoreCase = true))
                   holder.frameBottom.visibility = View.VISIBLE;
                else  if (!TextUtils.isEmpty(product.isSilverAd) && product.isSilverAd.equals("1", ignoreCase = true))
                    holder.frameTop.visibility = View.VISIBLE;

                // In ProductListTabActivity, every viewType except 1 hides the favorite button,
                // and viewType 0 also sets the subtitle to two lines.
                if( activity is ProductListTabActivity) {
                    if (viewType != 1) {
                        holder.favoriteButton.visibility = View.GONE
                        if(0 == viewType)
                            holder.subtitleView?.setLines(2)
                    }
                }
                if (!DebugConfig.logsDisabled)
                    Log.d("", "IS_GRID_VIEW --> $viewType")
                val infoLayout =  holder.infoLayout
                var inflater: LayoutInflater?
                val imageViewCompany: ShapeableImageView?
                if (viewType == 1) {
                    // In viewType 1 the info area is cleared and gets only the first property,
                    // because bindProperties is called with first set to false.
                    infoLayout.removeAllViews()
                    if (!DebugConfig.logsDisabled)
                        Log.d("log_prop", ">" + product.productproperty.size)
                    bindProperties(holder, viewType, product, false)
                }else if (infoLayout != null) {

                    // Other types clear the area, add the user info block when isCompany is "0",
                    // and then add every property.
                    infoLayout.removeAllViews()
                    inflater = activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater?
                    if (product.isCompany.equals("0")) {
                        val layout =
                            inflater!!.inflate(R.layout.product_user_info, null)
                        imageViewCompany =
                            layout.findViewById<ShapeableImageView>(R.id.product_user_image)
                        // The photo view stays hidden unless userPhoto is non-empty, so a block
                        // without a photo shows no empty image.
                        imageViewCompany.visibility = View.GONE
                        if (!TextUtils.isEmpty(product.userPhoto)) {
                            AppUtility.loadImageQuietly(
                                product.userPhoto,
                                imageViewCompany,
                                null
                            )
                            imageViewCompany.visibility = View.VISIBLE
                        }
                        infoLayout.visibility = View.VISIBLE
                        infoLayout.addView(
                            layout,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                    bindProperties(holder, viewType, product, true)
                }
                // The click listener is set again on each bind, so it carries this row's product
                // and its products index.
                holder.itemView.setOnClickListener(ProductClickListener(this, product, position))
            }
            is AdViewHolder -> {
            }
            is EmptyViewHolder -> {

            }
            is BannerImageViewHolder -> {
                // Internal banner rows take their container height from
                // SharedData.getBannerDynamicHeight before loading mainImageUrl with the Glide
                // helper.
                val frameHeight: Int = SharedData.getBannerDynamicHeight(activity)
                val lp = holder.itemContainer.layoutParams as FrameLayout.LayoutParams
                lp.height = frameHeight
                holder.itemContainer.layoutParams = lp
                val p = products[position]
                val loader = holder.loader
                loader.visibility = View.VISIBLE
                val context = activity.applicationContext
                val imageUrl = p.mainImageUrl
                AppUtility.loadGlideImage(imageUrl, holder.bannerView, loader)
            }
        }
    }

    /**
     * Adds nothing when the product has no properties. Otherwise it shows infoLayout and adds
     * every property when first is true, or only index 0 when it is false. Example: a product with
     * three properties gets three chips with true and one chip with false.
     */
    fun bindProperties(holder: ProductSliderViewHolder, viewType: Int, product:Product, first: Boolean) {

        if( product.productproperty.size>0) {
            val infoLayout = holder.infoLayout
            infoLayout.visibility = View.VISIBLE
            if(first)
            for (j in product.productproperty.indices) {
              addPropertyView(
                  holder,
                  viewType,
                  product.productproperty[j] as Property
              )
            }
            else addPropertyView(
                  holder,
                  viewType,
                  product.productproperty[0] as Property
              )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        // The top banner row loads an ad only when showAds is true and the AD_BANNER_ENABLED
        // preference is "1". Otherwise the row stays in the list with zero height.
        if (viewType == 0) {
          val view:View =  ViewInflater.inflate(parent, R.layout.product_list_top_ad, parent, false)
            holder = AdViewHolder(view)
            val prefs = SharedPreferencesHelper.getInstance()
            if (showAds && prefs.getAppAdsId(AdConfigKey.AD_BANNER_ENABLED.key, "").equals("1", ignoreCase = true)) {
                loadAdBanner(holder, view,0)

            }else{
                holder.itemView.layoutParams.height = 0
            }


        } else if (viewType == 6) {
            val view: View = ViewInflater.inflate(parent, R.layout.product_slider_item,parent, false)
             holder = ProductSliderViewHolder(this, view)


        } else if (viewType == 7) {
            val view: View =ViewInflater.inflate(parent, R.layout.product_slider_item_5,parent, false)
            holder = ProductSliderViewHolder(this,view)

        }else if (viewType == 5) {
            // Type 5 uses the reduced grid layout when the parent's context is
            // ProductListTabActivity, and the grid list layout otherwise.
            val isTabActivity = (parent.context is ProductListTabActivity)
            val view = (LayoutInflater.from(parent.context)).inflate(if(isTabActivity)R.layout.product_reduced_grid_item else R.layout.product_grid_item_list, parent, false)
            holder = ProductSliderViewHolder(this,view)

        }  else if (viewType == 3) {
            // Type 3 rows show the empty result layout, and their root view has no click listener.
            val view: View =ViewInflater.inflate(parent, R.layout.empty_result, parent, false)
             holder = EmptyViewHolder(view)
          val itemListDrawable:LinearLayout = view.findViewById(R.id.ll_bg)
            val layout:LinearLayout =  view.findViewById(R.id.ll_bg)

            view.setOnClickListener(null)

        } else if (viewType == 4) {
            // Type 4 rows (internal products) use the item_load_more layout with a
            // BannerImageViewHolder.
            val view =ViewInflater.inflate(parent, R.layout.item_load_more, parent, false)
            holder = BannerImageViewHolder(this,view)

        } else {
            // Types 1 and 2, and any other unmatched type, share the advert layout. A medium
            // rectangle ad loads only when the AD_BANNER_MPU_ENABLED preference is "1",
            // independent of showAds; otherwise the row collapses to zero height.
            val view = ViewInflater.inflate(parent, R.layout.product_list_advert_item, parent, false)
             holder = AdViewHolder(view)
            val prefs = SharedPreferencesHelper.getInstance()
            if (prefs.getAppAdsId(AdConfigKey.AD_BANNER_MPU_ENABLED.key, "").equals("1", ignoreCase = true)) {

                val adHolder: AdViewHolder = holder
                val container: RelativeLayout? = view.findViewById(R.id.ad_container)
                adHolder.adContainer = container
                val imageProgress = view.findViewById(R.id.image_progress) as ProgressBar
                // The progress bar is shown before the request starts and is handed to
                // AdListenerDelegate together with the value 2.
                imageProgress.visibility = View.VISIBLE

                val adContainer = adHolder.adContainer
                val adUnitId = prefs.getAppAdsId(AdConfigKey.AD_BANNER_MPU.key, "")
                val size = AdSize.MEDIUM_RECTANGLE
                val listener = AdListenerDelegate(imageProgress, 2)
                AppUtility.loadBannerAd(activity, adContainer, adUnitId, size, listener)

                view.setOnClickListener(null)
            }else{
                holder.itemView.layoutParams.height = 0
            }
        }
        return holder
    }

    // shows the top banner while the attempt index is below the retry limit, hides it otherwise
    fun loadAdBanner(holder: AdViewHolder, parent: View, position1: Int) {

        if (position1 < AppConstants.AD_LOAD_RETRY_COUNTER) {

            holder.adContainer?.visibility = View.VISIBLE
            val loader = parent.findViewById(R.id.image_progress) as ProgressBar
            holder.progressBar=loader
            loader.visibility = View.VISIBLE
                val adRequest = AdManagerAdRequest.Builder().build()

                // Screens wider than 728 by SharedData.getScreenResolutionWidth get a fixed
                // LEADERBOARD banner with listener flag 0. Narrower screens get an anchored
                // adaptive banner with flag 1.
                if (SharedData.getScreenResolutionWidth(activity) > 728) {
                    val adSize = AdSize.LEADERBOARD
                    // AdLoadListener receives this adapter, the attempt index, the view and the
                    // holder for the load it reports on.
                    AppUtility.loadBannerAd(activity, holder.adContainer, AppUtility.getBannerAdId(), adSize, AdLoadListener(this, position1, parent, holder, 0))

                }else{
                    val display = activity.windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    display.getMetrics(metrics)
                    // The adaptive width is the screen width in dp, truncated, minus
                    // DimenUtils.dpToPx(7). For example, 1080 pixels at density 2.75 gives 392
                    // before the subtraction.
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt() - DimenUtils.dpToPx(7))
                    AppUtility.loadBannerAd(activity, holder.adContainer, AppUtility.getBannerAdId(), adSize, AdLoadListener(this, position1, parent, holder, 1))

                }

        } else {
            holder.adContainer?.visibility = View.GONE

        }
    }


    fun addPropertyView(holder: ProductSliderViewHolder, viewType: Int, property: Property) {

        // Inflates one chip per property (card for viewType 1, list for 0, grid otherwise) without
        // a parent, so the layout params are supplied when the chip is added to infoLayout.
        val inflater = activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater?

        val res = if (viewType == 1)
            R.layout.product_property_card_item
        else if (viewType == 0)
            R.layout.product_property_list_item
        else
            R.layout.product_property_grid_item

        val root = inflater!!.inflate(res, null)
        val backgroundImage = root.findViewById(R.id.property_image) as ImageView
        val titleTextView = root.findViewById(R.id.property_title) as CustomTextView
        // A "km" filter shows the converted value, a space and the title; for example, value "150"
        // and title "T" give "150 T". Every other filter shows the converted value alone.
        if(property.filterId.equals("km"))
            titleTextView.text = AppUtility.convertArabicDigits(property.value) + " " + property.title
        else
            titleTextView.text = AppUtility.convertArabicDigits(property.value)

        // The icon follows night mode, using dark_icon or light_icon, and is not loaded when that
        // URL is empty.
        val iconUrl = if (LocaleHelper.isNightMode(activity))
            property.dark_icon
        else
            property.light_icon
        if (!TextUtils.isEmpty(iconUrl)) {
            AppUtility.loadImageQuietly(iconUrl, backgroundImage, null)
        }


        holder.infoLayout.addView(
            root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )


    }

}
