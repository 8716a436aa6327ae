/*
 * Formats chart values for MPAndroidChart. Kinds 0 to 2 turn an x value into a label from
 * AdsStatisticActivity's productViews. Kind 3, made by the decimal-places constructor, prints
 * numbers through a grouping DecimalFormat.
 */
package com.ralvodex.mzadyemen.activities

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class StatisticAxisFormatter : ValueFormatter {
    val kind: Int
    /**
     * Holds the activity for kinds 0 to 2 and the DecimalFormat for kind 3; the override casts it
     * by kind. For example, kind 3 with two places formats 1234.5 as "1,234.50" where the locale
     * groups with commas.
     */
    lateinit var target: Any

    constructor(context: AdsStatisticActivity, kind: Int) {
        this.kind = kind
        target = context
    }

    constructor(decimalPlaces: Int) {
        kind = 3
        setDecimalPlaces(decimalPlaces)
    }

    fun setDecimalPlaces(decimalPlaces: Int) {
        val buffer = StringBuffer()
        // The point is added before the first zero only; for example, 2 gives "###,###,###,##0.00"
        // and 0 gives "###,###,###,##0" with no decimal part.
        for (i in 0..<decimalPlaces) {
            if (i == 0) {
                buffer.append(".")
            }

            buffer.append("0")
        }

        val aux = "###,###,###,##0" + buffer.toString()
        target = DecimalFormat(aux)
    }

    /**
     * Kinds 0 to 2 run the same lookup and differ only in the first string they pass to gtm.a.k;
     * each reads the truncated value as a 1-based index.
     */
    override fun a(value: Float): String {
        return when (kind) {
            0 -> {
                val origin = target as AdsStatisticActivity

                var formattedValueMonth = ""
                if (origin.productViews.isNotEmpty()) {
                    val index = value.toInt()
                    // For example, value 3.7 becomes index 3 and reads productViews[2]; 0, any
                    // index above size, or an empty list leaves the label as ""; isArabic chooses
                    // nameAr over name.
                    if (index <= origin.productViews.size && index != 0) {
                        formattedValueMonth = if (origin.isArabic) {
                            origin.productViews[index - 1].nameAr
                        } else {
                            origin.productViews[index - 1].name
                        }
                    }
                }
                com.google.android.gms.internal.gtm.a.k("MONTH -->", formattedValueMonth, "DAYS", "key", "value")
                formattedValueMonth
            }

            1 -> {
                val origin = target as AdsStatisticActivity
                var formattedValueMonth = ""
                if (origin.productViews.isNotEmpty()) {
                    val index = value.toInt()
                    if (index <= origin.productViews.size && index != 0) {
                        formattedValueMonth = if (origin.isArabic) {
                            origin.productViews[index - 1].nameAr
                        } else {
                            origin.productViews[index - 1].name
                        }
                    }
                }
                com.google.android.gms.internal.gtm.a.k("DAYS -->", formattedValueMonth, "DAYS", "key", "value")
                formattedValueMonth
            }

            2 -> {
                val origin = target as AdsStatisticActivity
                var formattedValueMonth = ""
                if (origin.productViews.isNotEmpty()) {
                    val index = value.toInt()
                    if (index <= origin.productViews.size && index != 0) {
                        formattedValueMonth = if (origin.isArabic) {
                            origin.productViews[index - 1].nameAr
                        } else {
                            origin.productViews[index - 1].name
                        }
                    }
                }
                com.google.android.gms.internal.gtm.a.k("WEEK -->", formattedValueMonth, "DAYS", "key", "value")
                formattedValueMonth

            }

            else -> (target as DecimalFormat).format(value.toDouble())

        }
    }
}
