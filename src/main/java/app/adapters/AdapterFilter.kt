/*
 * Filters the item lists of many list adapters by a typed query, using filterKind to choose the
 * adapter type that source is cast to and the rule used for matching. Android's Filter calls
 * performFiltering on a worker thread. For most kinds it copies the adapter's full list while
 * holding a lock on this filter, keeps the items whose lowercased name contains the lowercased
 * query, and returns them in FilterResults. An empty query returns the adapter's full list itself
 * rather than a copy. publishResults then runs on the main thread, writes the list into the
 * matching adapter field and calls notifyDataSetChanged. Kind 1 instead asks the Places client for
 * autocomplete predictions and waits for them, and the kind given to the constructor must match
 * source's type, because publishResults casts source without checking for every kind.
 */
package app.adapters

import android.widget.Filter
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.ralvodex.models.CategoryAdvertiseType
import com.ralvodex.models.CityChooserData
import com.ralvodex.models.CountryDataModel
import com.ralvodex.models.FilterItem
import com.ralvodex.models.PlanCategory
import com.ralvodex.models.Product
import com.ralvodex.models.RegionsData
import com.ralvodex.models.SearchObject
import com.ralvodex.models.SubCategory
import com.ralvodex.models.categoryProjects.Category
import app.adapters2.PlaceSuggestionAdapter
import app.ui.adapters.AdAdapter
import app.ui.adapters.AdvTypeAdapter
import app.ui.adapters.CategoryImageFilterAdapter
import app.ui.adapters.PostAdCategoryAdapter
import app.ui.adapters.AdvertiseTypeFilterAdapter
import app.ui.adapters.CategoryListAdapter
import app.ui.adapters.CityChooserAdapter
import app.ui.adapters.CountryAdapter
import app.ui.adapters.FilterAdapter
import app.ui.adapters.FilterListAdapter
import app.ui.adapters.RegionListAdapter
import app.ui.adapters.SearchAdapter
import app.ui.adapters.SubCategoryFilterAdapter
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

// One filter shared by several list adapters; filterKind selects which adapter type source holds.
@Suppress("DEPRECATION")
class AdapterFilter(val source: Any?, val filterKind: Int) : Filter() {

    /**
     * This is the text the Filter framework uses for a chosen result. For kind 1, an
     * AutocompletePrediction becomes its full text; passing null means no style span is applied.
     * Every other kind, and any value that is not a prediction, falls back to Filter's default
     * conversion.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence = when (filterKind) {
        1 -> if (resultValue is AutocompletePrediction) resultValue.getFullText(null)
            else super.convertResultToString(resultValue)
        else -> super.convertResultToString(resultValue)
    }

    /**
     * This runs on the Filter's worker thread, so the blocking wait in kind 1 does not hold up the
     * UI. Each kind goes to one helper per adapter type, except kinds 1, 12 and 15, which are
     * filtered inline. Any kind not listed, for example 16 or -1, falls through to the
     * SearchAdapter branch.
     */
    override fun performFiltering(charSequence: CharSequence): FilterResults? {
        when (filterKind) {
            0 -> return filterPlanCategories(charSequence)
            13 -> return filterFilterItemsBySequence(charSequence)
            14 -> return filterFilterItemsByName(charSequence)
            1 -> {
                val filterResults = FilterResults()
                // This stays null unless the prediction response is read successfully. The finally
                // block below turns null into a count of 0.
                var filtered: ArrayList<AutocompletePrediction>? = null
                // source must be the PlaceSuggestionAdapter, which supplies both the session token
                // and the places client.
                val psa = source as PlaceSuggestionAdapter
                val query = charSequence.toString()
                // The request is limited to the single country code given and reuses the adapter's
                // session token, so successive keystrokes belong to one autocomplete session. The
                // query is the full typed text and is not lowercased.
                val newRequest = FindAutocompletePredictionsRequest.builder()
                    .setCountries(listOf("QA"))
                    .setSessionToken(psa.sessionToken)
                    .setQuery(query.toString())
                    .build()
                // This returns a Task at once. Its result can only be read after the await below
                // has finished.
                val predictionResponse = psa.placesClient.findAutocompletePredictions(newRequest)
                // The listeners are empty, and addOnSuccessListener and addOnFailureListener
                // return the same Task, so newPredictions is that request Task.
                val newPredictions = predictionResponse
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
                try {
                    // This blocks the worker thread for up to 60 seconds. A failed task shows up
                    // as ExecutionException, and one that does not finish in time shows up as
                    // TimeoutException. Both are only logged, so the code goes on to read the
                    // result either way.
                    Tasks.await(newPredictions, 60, TimeUnit.SECONDS)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                }
                try {
                    // For a failed task, reading result throws RuntimeExecutionException, which is
                    // caught below and leaves filtered null. For a successful task the predictions
                    // are copied into a new list, so five predictions give a count of 5.
                    val findAutocompletePredictionsResponse = (newPredictions.result as FindAutocompletePredictionsResponse?)!!
                    filtered = ArrayList()
                    (filtered as ArrayList<AutocompletePrediction>).addAll(findAutocompletePredictionsResponse.autocompletePredictions)
                } catch (runEx: RuntimeExecutionException) {
                    runEx.printStackTrace()
                } finally {
                    // The finally block runs on both paths. A caught failure therefore still
                    // produces a FilterResults with count 0, which publishResults turns into an
                    // empty prediction list.
                    filterResults.values = filtered
                    if (filtered != null) {
                        filterResults.count = (filtered as ArrayList<AutocompletePrediction>).size
                    } else {
                        filterResults.count = 0
                    }
                }
                return filterResults
            }
            2 -> return filterAdvertiseTypesBySequence(charSequence)
            3 -> return filterAdvertiseTypesByName(charSequence)
            4 -> return filterCategoriesByName(charSequence)
            5 -> return filterCities(charSequence)
            6 -> return filterCategoryObjectsByName(charSequence)
            7 -> return filterCategoryListByName(charSequence)
            8 -> return filterRegions(charSequence)
            9 -> return filterStaticCategories(charSequence)
            10 -> return filterSubCategoryObjectsByName(charSequence)
            11 -> return filterSubCategoriesByName(charSequence)
            12 -> {
                val query = charSequence.toString()
                val countryAdapter = source as CountryAdapter
                // An empty query returns allCountries itself. After publishing, countryList and
                // allCountries are then one and the same list object.
                val filteredCountries: ArrayList<CountryDataModel> = if (query.length == 0) {
                    countryAdapter.allCountries
                } else {
                    val matches = ArrayList<CountryDataModel>()
                    for (model in countryAdapter.allCountries) {
                        // A country matches if its name contains the query, compared either
                        // lowercased in the default locale or as typed, or if its phone field
                        // contains the raw query. For example, the query "44" keeps every country
                        // whose phone value contains 44.
                        if (model.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                            || model.name.contains(charSequence)
                            || model.phone.contains(charSequence)
                        ) {
                            matches.add(model)
                        }
                    }
                    matches
                }
                // The filtered list is installed on the adapter in publishResults, on the main thread.
                val filterResults = FilterResults()
                filterResults.values = filteredCountries
                return filterResults
            }
            15 -> {
                // Lowercasing with Locale.ROOT keeps matching the same whatever the device
                // language. Every other kind lowercases with the default locale.
                val query = charSequence.toString().lowercase(Locale.ROOT)
                val adAdapter = source as AdAdapter
                // filteredAds is written only in publishResults, on the main thread.
                // count is never set, so it stays 0; kind 15 publishing reads only values.
                val filteredAds = if (query.isEmpty()) {
                    // For an empty query, the adapter's whole ads list is published as it is.
                    adAdapter.ads
                } else {
                    val matches = ArrayList<Product>()
                    // This loop reads adAdapter.ads directly, without first copying it under the
                    // lock.
                    for (product in adAdapter.ads as ArrayList<Product>) {
                        // A product matches when its name or its English name, lowercased,
                        // contains the query. For example, the query "phone" keeps a product named
                        // "Smartphone X".
                        if (product.productName.lowercase(Locale.ROOT).contains(query)
                            || product.productNameEnglish.lowercase(Locale.ROOT).contains(query)
                            || product.productNameEnglish.lowercase(Locale.ROOT).contains(query)
                        ) {
                            matches.add(product)
                        }
                    }
                    matches
                }
                val filterResults = FilterResults()
                filterResults.values = filteredAds
                return filterResults
            }
            else -> {
                // This is the SearchAdapter branch. The query is lowercased in the default locale
                // and checked against each SearchObject title.
                val charString = charSequence.toString().lowercase(Locale.getDefault())
                var filterResults = FilterResults()
                if (charString == null || charString.toString().length <= 0) {
                    synchronized(this) {
                        // For an empty query, the full items list and its size are returned as
                        // they are.
                        filterResults.count = (source as SearchAdapter).items.size
                        filterResults.values = (source as SearchAdapter).items
                    }
                } else {
                    val filterList = ArrayList<Any>()
                    val p = ArrayList<Any>()
                    synchronized(this) {
                        // The items are copied while holding the lock, and the loop below scans
                        // the copy, so the lock is held only while copying.
                        p.addAll((source as SearchAdapter).items)
                    }
                    for (i in p.indices) {
                        // Every item is cast to SearchObject, so an item of any other type throws
                        // ClassCastException here.
                        val searchObject = p[i] as SearchObject
                        if (searchObject.title.lowercase(Locale.getDefault()).contains(charString)) {
                            filterList.add(searchObject)
                        }
                    }
                    // publishResults for this kind only redraws the SearchAdapter; it does not
                    // read these values.
                    filterResults.count = filterList.size
                    filterResults.values = filterList
                }
                return filterResults
            }
        }
    }

    /**
     * Runs on the main thread after performFiltering. Every branch except the default
     * dereferences filterResults with !!, so those kinds must always return non-null results.
     */
    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        when (filterKind) {
            // Kind 0 filters originalItems as PlanCategory objects but stores the result in the
            // adapter's items as ArrayList<Any?>.
            0 -> {
                (source as CategoryAdapter).items =
                    filterResults!!.values as ArrayList<Any?>
                (source as CategoryAdapter).notifyDataSetChanged()
            }
            1 -> {
                // A count of 0 replaces predictions with a new empty list instead of reading
                // values. This includes the failure path in performFiltering, where values is
                // null.
                if (filterResults!!.count > 0) {
                    (source as PlaceSuggestionAdapter).predictions = (filterResults.values as ArrayList<AutocompletePrediction>)
                    (source as PlaceSuggestionAdapter).notifyDataSetChanged()
                } else {
                    (source as PlaceSuggestionAdapter).predictions = ArrayList<AutocompletePrediction>()
                    (source as PlaceSuggestionAdapter).notifyDataSetChanged()
                }
            }
            13 -> {
                // The filtered items go into allOptionlist, which is set through the class name
                // rather than on source, so the list is shared by every FilterListAdapter
                // instance. source is only told to redraw.
                FilterListAdapter.allOptionlist = filterResults!!.values as ArrayList<FilterItem>
                (source as FilterListAdapter).notifyDataSetChanged()
            }
            2 -> {
                (source as AdvTypeAdapter).filteredItems =
                    filterResults!!.values as ArrayList<CategoryAdvertiseType>?
                (source as AdvTypeAdapter).notifyDataSetChanged()
            }
            // filtered becomes either allCities itself, for an empty query, or a new list holding
            // only the matching cities.
            5 -> {
                (source as CityChooserAdapter).filtered =
                    filterResults!!.values as ArrayList<CityChooserData>
                (source as CityChooserAdapter).notifyDataSetChanged()
            }
            8 -> {
                (source as RegionListAdapter).filtered =
                    filterResults!!.values as ArrayList<RegionsData>
                (source as RegionListAdapter).notifyDataSetChanged()
            }
            7 -> {
                (source as CategoryListAdapter).filtered =
                    filterResults!!.values as ArrayList<Category>
                (source as CategoryListAdapter).notifyDataSetChanged()
            }
            // The country list filtered in performFiltering is installed here before redrawing.
            12 -> {
                (source as CountryAdapter).countryList = filterResults!!.values as ArrayList<CountryDataModel>
                (source as CountryAdapter).notifyDataSetChanged()
            }
            11 -> {
                (source as SubCategoryFilterAdapter).filtered =
                    filterResults!!.values as ArrayList<SubCategory>
                (source as SubCategoryFilterAdapter).notifyDataSetChanged()
            }
            14 -> {
                (source as FilterAdapter).items = filterResults!!.values as ArrayList<FilterItem>
                (source as FilterAdapter).notifyDataSetChanged()
            }
            15 -> {
                (source as AdAdapter).filteredAds = filterResults!!.values as ArrayList<Product>?
                (source as AdAdapter).notifyDataSetChanged()
            }
            // Kinds 6 and 10 both write FilterListAdapter.data, kind 6 with Category items and
            // kind 10 with SubCategory items. Both are filtered from dataCopy.
            6 -> {
                (source as FilterListAdapter).data = filterResults!!.values as ArrayList<Category>?
                (source as FilterListAdapter).notifyDataSetChanged()
            }
            4 -> {
                (source as CategoryImageFilterAdapter).filteredItems = filterResults!!.values as ArrayList<Category>
                (source as CategoryImageFilterAdapter).notifyDataSetChanged()
            }
            10 -> {
                (source as FilterListAdapter).data = filterResults!!.values as ArrayList<SubCategory>?
                (source as FilterListAdapter).notifyDataSetChanged()
            }
            3 -> {
                (source as AdvertiseTypeFilterAdapter).items =
                    filterResults!!.values as ArrayList<CategoryAdvertiseType>
                (source as AdvertiseTypeFilterAdapter).notifyDataSetChanged()
            }
            9 -> {
                // filteredCategories is set through the class name and is shared by every
                // PostAdCategoryAdapter instance.
                PostAdCategoryAdapter.filteredCategories = (filterResults!!.values as ArrayList<Category>?)
                (source as PostAdCategoryAdapter).notifyDataSetChanged()
            }
            else -> {
                (source as SearchAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Kind 0 checks PlanCategory.categoryName against the query, both lowercased in the default
     * locale. For example, the query "Gold" keeps "Gold Plan" and "golden extras" but not
     * "Silver".
     */
    private fun filterPlanCategories(charSequence: CharSequence?): FilterResults? {
        val charString = charSequence.toString()
        val charString2 = charString.lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        // A non-empty query builds a new list of matches, while an empty one hands back
        // originalItems itself.
        if (charString2.isNotEmpty()) {
            val filterList: MutableList<PlanCategory> = ArrayList()
            val originalList: MutableList<PlanCategory> = ArrayList()
            synchronized(this) {
                // originalItems is copied while holding a lock on this filter, so the loop below
                // runs over a private snapshot.
                originalList.addAll((source as CategoryAdapter).originalItems as Collection<PlanCategory>)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val titleResult = item.categoryName.lowercase(Locale.getDefault())
                if (titleResult.contains(charString2)) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        } else {
            synchronized(this) {
                filterResults.count = (source as CategoryAdapter).originalItems.size
                filterResults.values = (source as CategoryAdapter).originalItems
            }
        }
        return filterResults
    }

    /**
     * Kind 2 follows the same snapshot-and-match steps over AdvTypeAdapter.allItems, matching on
     * categoryAdvertiseTypeName. The result ends up in filteredItems.
     */
    private fun filterAdvertiseTypesBySequence(charSequence: CharSequence): FilterResults? {
        val charString = charSequence.toString().lowercase(Locale.getDefault())
        val results = FilterResults()
        if (charString != null && charString.toString().isNotEmpty()) {
            val filterList: MutableList<CategoryAdvertiseType> = ArrayList()
            val originalList: MutableList<CategoryAdvertiseType> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as AdvTypeAdapter).allItems as Collection<CategoryAdvertiseType>)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val name = item.categoryAdvertiseTypeName.lowercase(Locale.getDefault())
                if (name.contains(charString)) {
                    filterList.add(item)
                }
            }
            results.count = filterList.size
            results.values = filterList
        } else {
            synchronized(this) {
                results.count = (source as AdvTypeAdapter).allItems.size
                results.values = (source as AdvTypeAdapter).allItems
            }
        }
        return results
    }

    /**
     * Kind 5 matches cityName as a substring, so the query "or" keeps both "North" and "Corner".
     */
    private fun filterCities(charSequence: CharSequence): FilterResults? {
        val sequence = charSequence.toString()
        val finalSequence = sequence.lowercase(Locale.getDefault())
        val results = FilterResults()
        if (finalSequence != null && finalSequence.toString().isNotEmpty()) {
            val filterListResults: MutableList<CityChooserData> = ArrayList()
            val originalList: MutableList<CityChooserData> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as CityChooserAdapter).allCities)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val value = item.cityName.lowercase(Locale.getDefault())
                if (value.contains(finalSequence)) {
                    filterListResults.add(item)
                }
            }
            results.count = filterListResults.size
            results.values = filterListResults
        } else {
            synchronized(this) {
                results.count = (source as CityChooserAdapter).allCities.size
                results.values = (source as CityChooserAdapter).allCities
            }
        }
        return results
    }

    /**
     * Kind 8 follows the same snapshot-and-match steps over RegionListAdapter.allRegions, matching
     * on regionName.
     */
    private fun filterRegions(charSequence: CharSequence?): FilterResults? {
        val charString = charSequence.toString()
        val charString2 = charString.lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        if (charString2.isNotEmpty()) {
            val filterList: MutableList<RegionsData> = ArrayList()
            val originalList: MutableList<RegionsData> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as RegionListAdapter).allRegions)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val titleResult = item.regionName.lowercase(Locale.getDefault())
                if (titleResult.contains(charString2)) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        } else {
            synchronized(this) {
                filterResults.count = (source as RegionListAdapter).allRegions.size
                filterResults.values = (source as RegionListAdapter).allRegions
            }
        }
        return filterResults
    }

    /**
     * Kind 4 checks for an empty query first, but the outcome matches the other helpers: the full
     * list when the query is empty, a new list of matches otherwise.
     */
    private fun filterCategoriesByName(charSequence: CharSequence): FilterResults? {
        val s = charSequence.toString()
        val charString = s.lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        if (charString == null || charString.toString().isEmpty()) {
            synchronized(this) {
                filterResults.count = (source as CategoryImageFilterAdapter).allCategories.size
                filterResults.values = (source as CategoryImageFilterAdapter).allCategories
            }
        } else {
            val filterList: MutableList<Category> = ArrayList()
            val originalList: MutableList<Category> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as CategoryImageFilterAdapter).allCategories)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val name = item.catName
                // A category with a null catName never matches a non-empty query. It still appears
                // for an empty query, because then the whole list is returned.
                if (name != null && name.lowercase(Locale.getDefault()).contains(charString)) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        }
        return filterResults
    }

    private fun filterSubCategoriesByName(charSequence: CharSequence?): FilterResults? {
        val charString = charSequence.toString()
        val charString2 = charString.lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        if (charString2.isNotEmpty()) {
            val filterList: MutableList<SubCategory> = ArrayList()
            val originalList: MutableList<SubCategory> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as SubCategoryFilterAdapter).allItems)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                // A null catName gives null here, and null == true is false, so such
                // sub-categories are left out of the matches.
                val titleResult = item.catName?.lowercase(Locale.getDefault())
                if (titleResult?.contains(charString2) == true) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        } else {
            synchronized(this) {
                filterResults.count = (source as SubCategoryFilterAdapter).allItems.size
                filterResults.values = (source as SubCategoryFilterAdapter).allItems
            }
        }
        return filterResults
    }

    /**
     * Kind 7 works over CategoryListAdapter.allCategories and skips null names, as kind 4 does.
     */
    private fun filterCategoryListByName(charSequence: CharSequence?): FilterResults? {
        val charString = charSequence.toString()
        val charString2 = charString.lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        if (charString2.isNotEmpty()) {
            val filterList: MutableList<Category> = ArrayList()
            val originalList: MutableList<Category> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as CategoryListAdapter).allCategories)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val name = item.catName
                if (name != null && name.lowercase(Locale.getDefault()).contains(charString2)) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        } else {
            synchronized(this) {
                filterResults.count = (source as CategoryListAdapter).allCategories.size
                filterResults.values = (source as CategoryListAdapter).allCategories
            }
        }
        return filterResults
    }

    private fun filterCategoryObjectsByName(charSequence: CharSequence): FilterResults? {
        val sequence = charSequence.toString()
        val finalSequence = sequence.lowercase(Locale.getDefault())
        val results = FilterResults()
        if (finalSequence != null && finalSequence.toString().isNotEmpty()) {
            val filterListResults: MutableList<Category> = ArrayList()
            val originalList: MutableList<Category> = ArrayList()
            synchronized(this) {
                // Kind 6 reads dataCopy as a list of Category, while kind 10 reads the same field
                // as SubCategory, so the list stored there must hold the type that matches the
                // kind.
                originalList.addAll((source as FilterListAdapter).dataCopy as ArrayList<Category>)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val value = item.catName.lowercase(Locale.getDefault())
                if (value.contains(finalSequence)) {
                    filterListResults.add(item)
                }
            }
            results.count = filterListResults.size
            results.values = filterListResults
        } else {
            synchronized(this) {
                // For an empty query, dataCopy itself becomes the published data, so data and
                // dataCopy then refer to one list.
                results.count = ((source as FilterListAdapter).dataCopy as ArrayList<*>).size
                results.values = (source as FilterListAdapter).dataCopy as ArrayList<*>
            }
        }
        return results
    }

    private fun filterSubCategoryObjectsByName(charSequence: CharSequence): FilterResults? {
        val sequence = charSequence.toString()
        val finalSequence = sequence.lowercase(Locale.getDefault())
        val results = FilterResults()
        if (finalSequence != null && finalSequence.toString().isNotEmpty()) {
            val filterListResults: MutableList<SubCategory> = ArrayList()
            val originalList: MutableList<SubCategory> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as FilterListAdapter).dataCopy as ArrayList<SubCategory>)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val value = item.catName.lowercase(Locale.getDefault())
                if (value.contains(finalSequence)) {
                    filterListResults.add(item)
                }
            }
            results.count = filterListResults.size
            results.values = filterListResults
        } else {
            synchronized(this) {
                results.count = ((source as FilterListAdapter).dataCopy as ArrayList<*>).size
                results.values = (source as FilterListAdapter).dataCopy as ArrayList<*>
            }
        }
        return results
    }

    /**
     * Kind 14 requires allItems to be non-null, because both branches dereference it with !!.
     */
    private fun filterFilterItemsByName(charSequence: CharSequence?): FilterResults? {
        val charString = charSequence.toString()
        val string = charString.lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        if (string.toString().isNotEmpty()) {
            val filterList: MutableList<FilterItem> = ArrayList()
            val originalList: MutableList<FilterItem> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as FilterAdapter).allItems!!)
            }
            for (i in originalList.indices) {
                // Each match is a new FilterItem that carries only the id and English name copied
                // from the source item. The published items therefore are not the original
                // objects, and any other fields keep whatever FilterItem() gives them.
                val item = FilterItem()
                item.filterListValuesId = (originalList[i] as FilterItem).filterListValuesId
                item.filterListValuesNameEnglish = (originalList[i] as FilterItem).filterListValuesNameEnglish
                val titleResult = (originalList[i] as FilterItem).filterListValuesNameEnglish.lowercase(Locale.getDefault())
                if (titleResult.contains(string)) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        } else {
            synchronized(this) {
                // An empty query returns allItems itself, so in that case the adapter holds the
                // original objects rather than copies.
                filterResults.count = (source as FilterAdapter).allItems!!.size
                filterResults.values = (source as FilterAdapter).allItems
            }
        }
        return filterResults
    }

    private fun filterFilterItemsBySequence(charSequence: CharSequence): FilterResults? {
        val charString = charSequence.toString().lowercase(Locale.getDefault())
        val results = FilterResults()
        if (charString != null && charString.toString().isNotEmpty()) {
            val filterList: MutableList<FilterItem> = ArrayList()
            val originalList: MutableList<FilterItem> = ArrayList()
            synchronized(this) {
                // Kind 13 takes its source list from the adapter's context property, cast to a
                // list of FilterItem. It then builds copies just as kind 14 does.
                originalList.addAll((source as FilterListAdapter).context as List<FilterItem>)
            }
            for (i in originalList.indices) {
                val item = FilterItem()
                item.filterListValuesId = (originalList[i] as FilterItem).filterListValuesId
                item.filterListValuesNameEnglish = (originalList[i] as FilterItem).filterListValuesNameEnglish
                val name = (originalList[i] as FilterItem).filterListValuesNameEnglish.lowercase(Locale.getDefault())
                if (name.contains(charString)) {
                    filterList.add(item)
                }
            }
            results.count = filterList.size
            results.values = filterList
        } else {
            synchronized(this) {
                results.count = ((source as FilterListAdapter).context as List<*>).size
                // For an empty query that same list is published, and publishResults stores it in
                // allOptionlist.
                results.values = (source as FilterListAdapter).context as List<*>
            }
        }
        return results
    }

    private fun filterAdvertiseTypesByName(charSequence: CharSequence): FilterResults? {
        val sequence = charSequence.toString()
        val finalSequence = sequence.lowercase(Locale.getDefault())
        val results = FilterResults()
        if (finalSequence.toString().isNotEmpty()) {
            val filterListResults: MutableList<CategoryAdvertiseType> = ArrayList()
            val originalList: MutableList<CategoryAdvertiseType> = ArrayList()
            synchronized(this) {
                originalList.addAll((source as AdvertiseTypeFilterAdapter).allItems)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                // A null categoryAdvertiseTypeName gives null here, so that item never matches a
                // non-empty query.
                val value = item.categoryAdvertiseTypeName?.lowercase(Locale.getDefault())
                if (value?.contains(finalSequence) == true) {
                    filterListResults.add(item)
                }
            }
            results.count = filterListResults.size
            results.values = filterListResults
        } else {
            synchronized(this) {
                results.count = (source as AdvertiseTypeFilterAdapter).allItems.size
                results.values = (source as AdvertiseTypeFilterAdapter).allItems
            }
        }
        return results
    }

    /**
     * Kind 9 reads the allCategories list set through the PostAdCategoryAdapter class name rather
     * than a field of source. source is used only when publishing.
     */
    private fun filterStaticCategories(charSequence: CharSequence): FilterResults? {
        val charString = charSequence.toString().lowercase(Locale.getDefault())
        val filterResults = FilterResults()
        if (charString != null && charString.toString().isNotEmpty()) {
            val filterList: MutableList<Category> = ArrayList()
            val originalList: MutableList<Category> = ArrayList()
            synchronized(this) {
                originalList.addAll(PostAdCategoryAdapter.allCategories)
            }
            for (i in originalList.indices) {
                val item = originalList[i]
                val value = item.catName.lowercase(Locale.getDefault())
                if (value?.contains(charString) == true) {
                    filterList.add(item)
                }
            }
            filterResults.count = filterList.size
            filterResults.values = filterList
        } else {
            synchronized(this) {
                filterResults.count = PostAdCategoryAdapter.allCategories.size
                // For an empty query, the list set through the class name is published as it is,
                // so filteredCategories and allCategories then refer to the same list.
                filterResults.values = PostAdCategoryAdapter.allCategories
            }
        }
        return filterResults
    }
}
