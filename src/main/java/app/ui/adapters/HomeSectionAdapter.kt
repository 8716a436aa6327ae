/*
 * Builds a subcategory page list that mixes fixed section rows with subcategory and company rows.
 * Positions 0 to 3 are reserved slots, marked by null entries in items. SubCategory and Companies
 * entries are told apart by their class, and a Companies whose id is "Header" becomes a header
 * row. onCreateViewHolder inflates one layout per view type and fills the holder's view fields.
 * onBindViewHolder then branches on the holder's class. What the slot rows show depends on the
 * public banner, chipItems, hasHeader and pageText values at the moment they are bound.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.views.ViewInflater
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beldetro.pro.uikit.ui_settings.enums.MzadSubCatPageTextModel
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Companies
import com.ralvodex.models.SharedData
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Banners
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ChooseSubCategoryNew
import com.ralvodex.mzadyemen.activities.SubCategoryClickListener
import com.ralvodex.utils.AppUtility
import java.util.Locale

class HomeSectionAdapter(
    val context: ChooseSubCategoryNew,
    list: ArrayList<Any?>?,
    val countOfProducts: String,
    val itemClickListner: SubCategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view type ids, and all they need is distinct values; -1 from getItemViewType is
     * not among them and takes the fallback layout.
     */
    val TYPE_150 = 0
    val TYPE_600 = 1
    val TYPE_900 = 2
    val TYPE_63 = 3
    val TYPE_SUBCAT = 31
    val TYPE_COMPANIES = 41
    val TYPE_HEADER = 4
    /**
     * Chip data for the position-1 row; when it is empty, that row hides its title and spinner.
     */
    var chipItems = ArrayList<Any?>()
    val items = ArrayList<Any?>()
    /**
     * The position-2 card is shown only when this is true and pageText is also set.
     */
    var hasHeader = false
    var pageText: MzadSubCatPageTextModel.MzadSubcategoryPageText? = null
    var banner: Banners? = null

    /**
     * list must be non-null, or the !! throws. Its entries are copied into items, so later changes
     * to the caller's list do not reach the adapter.
     */
    init {
        items.clear()
        items.addAll(list!!)
    }

    /**
     * Null entries are typed only at positions 0 to 3. A null at any other position, or an object
     * that is neither SubCategory nor Companies, keeps -1. For example, [null, null, null, null,
     * subcategory, company] gives 0, 1, 2, 3, 31, 41.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = -1
        if (position == 0 && items[position] == null)
            viewType = TYPE_150
        else if (position == 1 && items[position] == null)
            viewType = TYPE_600
        else if (position == 2 && items[position] == null)
            viewType = TYPE_900
        else if (position == 3 && items[position] == null)
            viewType = TYPE_63
        else if (items[position] != null && items[position] is SubCategory)
            viewType = TYPE_SUBCAT
        else if (items[position] != null && items[position] is Companies) {
            val company = items[position] as Companies
            // The id "Header" is a sentinel that turns a company entry into the featured header
            // row.
            viewType = if (company.id == "Header") {
                TYPE_HEADER
            } else {
                TYPE_COMPANIES
            }
        }
        return viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This branches on the holder class rather than on the view type, and each holder class made
     * in onCreateViewHolder has its own branch here.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ProgressViewHolder -> {
                // With a banner, the loading layout is shown and sized to the dynamic banner
                // height. Without one, both views are hidden so the slot collapses.
                if (banner != null) {
                    holder.secondProgressBar.visibility = View.GONE
                    holder.loadingLayout.visibility = View.VISIBLE
                    // force resize
                    val l = holder.loadingContainer.layoutParams as FrameLayout.LayoutParams
                    // The cast assumes the container's parent is a FrameLayout. Assigning
                    // layoutParams back is what makes the new height take effect.
                    l.height = SharedData.getBannerDynamicHeight(holder.loadingContainer.context)
                    holder.loadingContainer.layoutParams = l

                    holder.progressBar.visibility = View.VISIBLE

                    val is3g = AppUtility.is3gConnection()

                    // Four image fields are possible: a tablet on 3G gets tabletImageLow, while a
                    // phone not on 3G gets bannerImage.
                    banner?.let { b ->

                        // check if 3g use low image
                        var image = if (is3g) b.bannerImageLow else b.bannerImage

                        // if tablet check for tablet
                        if (SharedData.checkForTablet(context))
                            image = if (is3g) b.tabletImageLow else b.tabletImage

                        context.applicationContext
                        AppUtility.loadGlideImage(image, holder.imageView, holder.progressBar)
                    }

                    holder.loadingLayout.setOnClickListener(BannerClickListener(this, 0))
                } else {
                    holder.loadingLayout.visibility = View.GONE
                    holder.secondProgressBar.visibility = View.GONE
                }
            }

            is TitleViewHolder -> {
                holder.title.visibility = View.VISIBLE
            }

            is BannerViewHolder -> {
                // Only TYPE_SUBCAT creates a BannerViewHolder, so this entry is a SubCategory.
                val listItem = items[position] as SubCategory

                // A catId of -1 marks the row that shows the product count in place of the right
                // container.
                if (listItem.catId == -1) {
                    holder.rightContainer.visibility = View.GONE
                    holder.countView.visibility = View.VISIBLE
                } else {
                    holder.rightContainer.visibility = View.VISIBLE
                    holder.countView.visibility = View.GONE
                }

                // The count text is formatted from countOfProducts, which is passed in once at
                // construction.
                holder.countView.text = context.getString(R.string.number_nof_ads,countOfProducts)

                holder.title.text = listItem.catName
                // check the length and decrease text size
                if (listItem.catName!!.length > 22) {
                    // A name of 23 or more characters drops to 12sp. catName must be non-null
                    // here, or the !! throws.
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }

                holder.progressBar.visibility = View.VISIBLE
                // fit() sizes the image to the ImageView once it has been measured, and noFade()
                // shows it without Picasso's fade-in.
                val request: RequestCreator = Picasso.get().load(listItem.catImgUrl)
                request.fit()
                request.noFade()
                request.into(holder.image, SubCategoryImageCallback(holder, listItem))

                // Only the left container is clickable. It passes the page's categoryId together
                // with this subcategory's id and name.
                holder.leftContainer.setOnClickListener {
                    itemClickListner.subCategorySelect(context.categoryId, listItem.catId, listItem.catName!!)
                }
            }

            is LoaderViewHolder -> {
                // check if has data
                if (chipItems.isNotEmpty()) {
                    holder.progressBar.visibility = View.GONE
                    holder.titleView.visibility = View.VISIBLE

                    // A new chips layout manager, with at most 5 chips per row, and a new
                    // SubCategoryAdTypeAdapter are built on every bind of this row.
                    val layoutManager = ChipsLayoutManager.newBuilder(context)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(5)
                        .build()

                    val adapter = SubCategoryAdTypeAdapter()
                    adapter.setAdapterData(chipItems, context)

                    holder.recyclerView.layoutManager = layoutManager
                    holder.recyclerView.adapter = adapter
                } else {
                    // With no chips, the title and spinner are hidden and the nested list is left
                    // as it is.
                    holder.titleView.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                }
            }

            is CardViewHolder -> {
                // Arabic as the default locale language picks the Ar title and description; any
                // other language picks the En pair.
                if (hasHeader && pageText != null) {
                    holder.card.visibility = View.VISIBLE
                    var title: String?
                    var desc: String?

                    if (Locale.getDefault().language.equals("ar")) {
                        title = pageText!!.homePageEcommSubcategoryTitleAr
                        desc = pageText!!.homePageEcommSubcategoryDescAr
                    } else {
                        title = pageText!!.homePageEcommSubcategoryTitleEn
                        desc = pageText!!.homePageEcommSubcategoryDescEn
                    }

                    // The title is written into subtitleView and the description into titleView.
                    holder.subtitleView.text = title
                    holder.titleView.text = desc

                    holder.card.setOnClickListener {
                        itemClickListner.onShopCardClick()
                    }
                } else {
                    holder.card.visibility = View.GONE
                }
            }

            is ContainerViewHolder -> {
                holder.container.visibility = View.VISIBLE
            }

            is ProductViewHolder -> {
                // get data to display

                val company = items[position] as Companies

                // Company fields go straight to text: numberOfAds fills priceView and
                // numberOfViews fills countView.
                holder.titleView.text = company.name
                holder.subtitleView.text = company.description
                holder.priceView.text = company.numberOfAds
                holder.countView.text = company.numberOfViews

                // load image and make sure to display no images container

                holder.progressBar.visibility = View.VISIBLE
                // This icon is the placeholder both when the company has no avatar and while
                // Picasso is loading the logo.
                val placeHolder = AppUtility.getIconResource(context, true)
                // With no avatar, no load runs, so the placeholder is set directly and the spinner
                // is hidden here.
                if (AppUtility.isNoAvatar(company.companyImage)) {
                    holder.image.setImageResource(placeHolder)
                    holder.progressBar.visibility = View.GONE
                } else {
                    // load the company logo
                    val request: RequestCreator = Picasso.get().load(company.companyImage)
                    request.fit()
                    request.noFade()
                    request.placeholder(placeHolder)

                    request.into(
                        holder.image,
                        CompanyLogoCallback(holder, company, placeHolder)
                    )
                }

                // A tap anywhere on the row opens that company's profile through the click
                // listener.
                holder.itemView.setOnClickListener {
                    itemClickListner.viewCompanyProfile(company)
                }
            }
        }
    }

    /**
     * Each view type maps to one layout, and for most types the holder's view fields are looked up
     * by id here. The bind branches rely on these ids existing in their layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // This is the position-0 banner slot.
            TYPE_150 -> {
                val v = ViewInflater.inflate(parent, R.layout.layout_loading_182, parent, false)
                ProgressViewHolder(v)
            }
            // This is the position-1 row holding the nested chips list.
            TYPE_600 -> {
                val v = ViewInflater.inflate(
                    parent,
                    R.layout.layout_recycler_subcat_with_title,
                    parent,
                    false
                )
                val holder = LoaderViewHolder(v)
                holder.recyclerView = v.findViewById(R.id.rv_subcats)
                holder.titleView = v.findViewById(R.id.tv_title)
                holder.progressBar = v.findViewById(R.id.progressBar)

                holder
            }
            TYPE_HEADER -> {
                val v = ViewInflater.inflate(
                    parent,
                    R.layout.layout_exceptional_featured,
                    parent,
                    false
                )
                val holder = ContainerViewHolder(v)
                holder.container = v.findViewById(R.id.container)
                val whatHappeningTV: CustomTextView = v.findViewById(R.id.tv_what_is_happening)

                holder
            }
            // This is the position-3 section title, whose text comes from the layout.
            TYPE_63 -> {
                val v =
                    ViewInflater.inflate(parent, R.layout.layout_subcat_title, parent, false)
                val holder = TitleViewHolder(v)
                holder.title = v.findViewById(R.id.tv_section_title)

                holder
            }
            TYPE_SUBCAT -> {
                val v =
                    ViewInflater.inflate(parent, R.layout.layout_home_cat_item_page, parent, false)
                val holder = BannerViewHolder(v)
                holder.title = v.findViewById(R.id.tv_label)
                holder.image = v.findViewById(R.id.iv_category_image)
                holder.progressBar = v.findViewById(R.id.progressBar2)
                holder.leftContainer = v.findViewById(R.id.container_1)
                holder.rightContainer = v.findViewById(R.id.container_2)
                holder.countView = v.findViewById(R.id.tv_count)

                holder
            }
            TYPE_COMPANIES -> {
                val v =
                    ViewInflater.inflate(parent, R.layout.cardview_wrap_feature_vendor, parent, false)
                val holder = ProductViewHolder(v)
                holder.progressBar = v.findViewById(R.id.vendor_progress)
                holder.image = v.findViewById(R.id.iv_image_cardview_home)
                holder.titleView = v.findViewById(R.id.tv_cardview_info)
                holder.subtitleView = v.findViewById(R.id.tv_cardview_location)
                holder.priceView = v.findViewById(R.id.tv_cardview_price)
                holder.countView = v.findViewById(R.id.tv_ads_number)

                holder
            }
            // This is the position-2 shop card, filled from pageText.
            TYPE_900 -> {
                val v =
                    ViewInflater.inflate(parent, R.layout.layout_recommendation_title_ecommerce, parent, false)
                val holder = CardViewHolder(v)
                holder.card = v.findViewById(R.id.card)
                holder.titleView = v.findViewById(R.id.textView13)
                holder.subtitleView = v.findViewById(R.id.textView15)

                holder
            }
            else -> {
                val v = ViewInflater.inflate(parent, R.layout.layout_loading_182, parent, false)
                ProgressViewHolder(v)
            }
        }
    }
}
