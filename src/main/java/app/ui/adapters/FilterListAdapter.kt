/*
 * Backs a ListView chooser in one of three modes fixed by the constructor: 0 lists Category items,
 * 1 lists SubCategory items with images, and 2 lists FilterItem options for a FurnishedChooser.
 * Every member branches on subCatgoryView and casts the untyped data, dataCopy and context fields
 * to that mode's types. Selection is a SparseBooleanArray keyed by each item's numeric id, not by
 * its position. The two inflaters and the option list live in the companion object, so all
 * instances share them, and the latest constructor of each kind decides what every adapter of that
 * mode uses.
 */
package app.ui.adapters

import android.app.Activity
import android.content.Context
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.adapters.AdapterFilter
import app.chat.ClickHandler
import app.dispatch.ClickDispatcher
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.filters.FurnishedChooser
import com.ralvodex.models.SingleChoiceListener
import com.ralvodex.models.FilterItem
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

/**
 * Class relevant to display Filter items in a list
 *
 * @property showImages
 */
class FilterListAdapter : BaseAdapter, Filterable {

    /**
     * The default "0" is replaced by each constructor that takes data. A value of "1" turns on the
     * arrow and check images in getView.
     */
    var showImages: String = "0"

    /**
     * Sets mode 2 with no options. getCount and getView then rely on allOptionlist having been set
     * by another instance, and throw UninitializedPropertyAccessException if it never was.
     */
    constructor() {
        subCatgoryView = 2
    }

    constructor(context: BaseActivity, data: ArrayList<Category>, showImages: String) {
        subCatgoryView = 0
        this.context = context
        this.data = data
        // ArrayList.clone is shallow, so dataCopy shares its Category objects with data.
        this.dataCopy = data.clone()
        inflter = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.selectedIds = SparseBooleanArray(data.size)
        // The context must implement SingleChoiceListener, or this cast throws ClassCastException.
        this.cityListener = context as SingleChoiceListener
        this.showImages = showImages
    }

    /** Mode 2 for a filter's options, listed by the FurnishedChooser screen that shows them. */
    constructor(options: List<FilterItem>, showImages: String, chooser: FurnishedChooser) {
        subCatgoryView = 2
        // Overwrites the shared companion list, so every mode-2 adapter now lists these options.
        allOptionlist = options
        // In this mode dataCopy holds the chooser's inflater instead of a copy of the data, and
        // getView casts it back to LayoutInflater.
        dataCopy = chooser.layoutInflater
        this.selectedIds = SparseBooleanArray(options.size)
        this.cityListener = chooser
        this.showImages = showImages
    }

    constructor(context: Activity, data: ArrayList<SubCategory>, showImages: String) {
        subCatgoryView = 1
        this.context = context
        this.data = data
        this.dataCopy = data.clone()
        inflter1 = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.selectedIds = SparseBooleanArray(data.size)
        this.cityListener = context as SingleChoiceListener
        this.showImages = showImages
    }

    /**
     * 0 means Category, 1 means SubCategory and 2 means FilterItem options. It is a val, so each
     * constructor assigns it once.
     */
    val subCatgoryView: Int
    /**
     * Keyed by item id, either catId or filterListValuesId as an Int. Absent keys read as false,
     * so a fresh array shows nothing selected. Property initializers run before secondary
     * constructor bodies, so each constructor that takes data replaces this empty array.
     */
    @JvmField var selectedIds: SparseBooleanArray = SparseBooleanArray()
    /**
     * Set from the context in modes 0 and 1 and to the chooser in mode 2. In mode 2, getView casts
     * it back to FurnishedChooser.
     */
    var cityListener: SingleChoiceListener? = null
    var context:Any?=null;

    var data:Any?=null;
    var dataCopy:Any?=null
    companion object {
        lateinit var inflter: LayoutInflater
        lateinit var inflter1: LayoutInflater

        lateinit var allOptionlist:List<FilterItem>

    }
    /**
     * Modes 0 and 1 count data; any other mode counts the shared option list.
     */
    override fun getCount(): Int {
       if(subCatgoryView==0)
       return  (data as ArrayList<Category>).size
        else if(subCatgoryView==1) {
           return (data as ArrayList<SubCategory>).size
       }
           else
       return allOptionlist.size
    }

    /**
     * Returns a new AdapterFilter on each call, with a different code per mode (6, 10 or 13) for
     * AdapterFilter to use.
     */
    override fun getFilter(): Filter {
        return if(subCatgoryView==0)
            AdapterFilter(this,6)
        else if(subCatgoryView==1)
            AdapterFilter(this,10)
        else
            AdapterFilter(this,13)
    }

    override fun getItem(i: Int):Any? {

        if(subCatgoryView==0)
            return (data as ArrayList<Category>)[i]
        else if(subCatgoryView==1)
            return (data as ArrayList<SubCategory>)[i]
        else
            return allOptionlist[i]
    }

    /**
     * Categories and subcategories use catId as the id, and catId!! throws on null. Options use
     * the position.
     */
    override fun getItemId(i: Int): Long {
        if(subCatgoryView==0)
            return (data as ArrayList<Category>)[i].catId!!.toLong();
        else if(subCatgoryView==1)
            return (data as ArrayList<SubCategory>)[i].catId!!.toLong();
        else
            return i.toLong()
    }

    /**
     * Inflates a new row on every call, ignores the recycled view, and stores the holder only as
     * the row tag. Each branch shows the check icon from selectedIds by the item's id; for
     * example, catId 12 shows its check only when selectedIds[12] is true. Arrow and check images
     * are swapped in only when showImages is "1".
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        if(subCatgoryView==0) {
            val holder = ListItemViewHolder()
            // Mode 0 uses the shared inflter, which exists only after a Category constructor has
            // run. The play button is hidden in this mode.
            val rowView = inflter.inflate(R.layout.chooesr_list_item, null)

            holder.titleView = rowView.findViewById(R.id.list_item_text_view) as TextView;
            rowView.findViewById<View>(R.id.list_item_play_button).setVisibility(View.GONE);
            val progressBar = rowView.findViewById<View>(R.id.pb_icon) as ProgressBar
            holder.iconView = rowView.findViewById(R.id.list_item_icon) as ImageView;
            holder.arrowView = rowView.findViewById(R.id.list_item_arow_button) as ImageView


            Category()

            val model = (data as ArrayList<Category>)[i];
            holder.titleView.setText(model.catName)
            holder.iconView.setTag(model.catId)
            // Reads night mode from the context cast to BaseActivity, which only the Category
            // constructor guarantees.
            val mode = LocaleHelper.isNightMode(context as BaseActivity)
            rowView.tag = holder
            holder.iconView.visibility = if (selectedIds[model.catId!!.toInt()]) View.VISIBLE else View.GONE

            if (showImages.equals("1")) {
                holder.arrowView.setImageResource(if (mode) R.drawable.motor_arrow_left_white else R.drawable.motor_arrow_left)
                holder.iconView.setImageResource(if (mode) R.drawable.black_choose_icon else R.drawable.green_choose_icon)
            }
            rowView.setOnClickListener(ClickDispatcher(this,29))

            return rowView

        }
        else if(subCatgoryView==1){
            val holder = ItemViews()
            // Mode 1 uses inflter1, which is set by the SubCategory constructor.
            var rowView = inflter1.inflate(R.layout.chooesr_list_item, null)

            holder.titleView = rowView.findViewById(R.id.list_item_text_view) as TextView
            holder.playButton = rowView.findViewById(R.id.list_item_image) as ImageView
            holder.progressBar = rowView.findViewById(R.id.pb_icon) as ProgressBar
            holder.imageView = rowView.findViewById(R.id.list_item_icon) as ImageView
            holder.deleteButton = rowView.findViewById(R.id.list_item_arow_button) as ImageView

            SubCategory()
            val model = (data as ArrayList<SubCategory>)[i]
            holder.titleView.setText(model.catName)
            holder.imageView.setTag(model.catId)
            val mode = LocaleHelper.isNightMode(context as Activity)
            rowView.tag = holder

            if (showImages.equals("1")){
                holder.deleteButton.setImageResource(if (mode) R.drawable.motor_arrow_left_white else R.drawable.motor_arrow_left)
                holder.imageView.setImageResource(if (mode) R.drawable.black_choose_icon else R.drawable.green_choose_icon)
            }
            holder.imageView.visibility =
                    if (selectedIds[model.catId!!.toInt()]) View.VISIBLE else View.GONE
           val progressBar= holder.progressBar
            // Loads catImgUrl into the list_item_image view and passes the row's progress bar
            // along.
            AppUtility.loadImageQuietly(
                    model?.catImgUrl,
                    holder.playButton,
                    progressBar
            )
            rowView.setOnClickListener(ClickHandler(this,17))

            return rowView;
        }else{
            val prd: ViewTagHolder
            // Mode 2 inflates a different row layout through the chooser's inflater, which is kept
            // in dataCopy.
            val rowView = (dataCopy as LayoutInflater).inflate(R.layout.activity_category_row, null)
            prd = ViewTagHolder()
            prd.title = rowView.findViewById<View>(R.id.txt_category_item) as TextView
            if (androidx.navigation.a.y("ar"))
                prd.title.gravity = Gravity.RIGHT else prd.title.gravity = Gravity.LEFT

            // Option titles always use the English name.
            prd.title.text=(allOptionlist.get(i) as FilterItem).filterListValuesNameEnglish
            prd.icon = rowView.findViewById<View>(R.id.list_item_icon) as ImageView
            prd.badge=rowView.findViewById(R.id.list_item_arow_button)

            // Unlike modes 0 and 1, the tag here is the id already converted to Int, the same key
            // used to look up selectedIds.
            prd.icon.tag=(allOptionlist.get(i) as FilterItem).filterListValuesId!!.toInt();
            prd.icon.visibility = if (selectedIds.get((allOptionlist.get(i) as FilterItem).filterListValuesId!!.toInt())) View.VISIBLE else View.GONE
            val mode = LocaleHelper.isNightMode(cityListener as FurnishedChooser)
            if (showImages.equals("1")){
                prd.badge.setImageResource(if(mode)R.drawable.motor_arrow_left_white else R.drawable.motor_arrow_left)
                prd.icon.setImageResource(if(mode)R.drawable.black_choose_icon else R.drawable.green_choose_icon)
            }
            rowView.tag=prd;
            rowView.setOnClickListener(ClickHandler(this,20))
            return rowView;
            }

    }

}
