package filter

import com.ralvodex.models.CityChooserData
import com.ralvodex.models.RegionsData

/** Orders a picker's list by name: kind 0 cities, kind 3 regions. */
class FilterComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        0 -> (first as CityChooserData).cityName.compareTo((second as CityChooserData).cityName)
        else -> (first as RegionsData).regionName.compareTo((second as RegionsData).regionName)
    }
}
