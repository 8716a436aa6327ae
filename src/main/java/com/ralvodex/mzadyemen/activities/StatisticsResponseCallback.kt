/*
 * Handles the JSON response of an account-statistics request for AdsStatisticActivity in two
 * passes that share state through the activity's fields. With a non-empty period it fills the bar
 * chart from the per-item view counts and writes the likes, comments, favourites and view totals
 * into the activity and its labels. It then requests the preceding date window with an empty
 * period. That second response compares each total from the earlier window with the stored total
 * through updateChangeLabel and sets the comparison sentence. The chain stops there because the
 * empty-period branch sends no further request.
 */
package com.ralvodex.mzadyemen.activities

import android.util.Log
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.CategoryJsonParser
import app.config.DebugConfig
import java.util.Calendar
import java.util.Date
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

/**
 * period chooses between filling the chart (non-empty) and comparing totals (empty). endDate is
 * parsed with activity.dateFormat to place the next window.
 */
class StatisticsResponseCallback(
    val period: String,
    val activity: AdsStatisticActivity,
    val endDate: String
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, data: JSONObject) {
        // A null parse result skips both branches, so nothing is drawn and no follow-up request is
        // made.
        val summary = CategoryJsonParser.parseAccountSummary(data)
        // An empty period marks the comparison response. The activity fields still hold the totals
        // that the other branch stored from the earlier response.
        if (period.isEmpty()) {
            summary?.let {
                val liked = it.data.likesCountData.total.toInt()
                val commented = it.data.commentsCountData.total.toInt()
                val saved = it.data.favouritesCountData.total.toInt()
                val viewed = it.data.productViewsCount.total.toInt()

                // Each call passes an earlier-window total, the stored total and a label: likes go
                // with selectedIndex, comments with pageIndex and favourites with savedRangeB.
                activity.updateChangeLabel(
                    liked,
                    activity.selectedIndex,
                    activity.binding.currencyText as CustomTextView
                )
                activity.updateChangeLabel(
                    commented,
                    activity.pageIndex,
                    activity.binding.cardNameView as CustomTextView
                )
                activity.updateChangeLabel(
                    saved,
                    activity.savedRangeB,
                    activity.binding.cardNumberText as CustomTextView
                )

                // Views are paired with savedRangeA, the per-item view sum stored by the other
                // branch. The returned value is the one placed into the sentence below.
                val changedRangeA = activity.updateChangeLabel(
                    viewed,
                    activity.savedRangeA,
                    activity.binding.addressLayout as CustomTextView
                )

                // The wording follows activity.period, not this handler's period, which is empty
                // here. Any value other than "day" or "week" gets the last-month text, and the
                // result replaces the addressLayout text.
                val textPeriod = if (activity.period == "day") {
                    activity.getString(R.string.more_than_on_yesterday, changedRangeA)
                } else if (activity.period == "week") {
                    activity.getString(R.string.more_than_on_last_week, changedRangeA)
                } else {
                    activity.getString(R.string.more_than_on_last_month, changedRangeA)
                }
                (activity.binding.addressLayout as CustomTextView).text = textPeriod
            }
        } else {
            summary?.let {
                // Status 0 gates only the chart and the totals. The follow-up request at the end
                // is still made for any other status.
                if (it.status == 0) {
                    // productViews is cleared and refilled, so the bars and the sum below reflect
                    // only this response.
                    activity.productViews.clear()
                    activity.productViews.addAll(it.data.productViewsCount.data)
                    if (period == "day") {
                        activity.barEntries.clear()
                        val binding = activity.binding
                        val chart = binding.containerView as BarChart
                        // reset the chart's previous data and highlight state
                        chart.b_2 = null
                        chart.x = false
                        chart.y = null
                        chart.m.b = null
                        chart.invalidate()

                        chart.setFitBars(true)

                        // Bars are numbered from 1: views [3, 0, 7] give entries (1,3), (2,0) and
                        // (3,7). Each value is converted to Int before it becomes a Float.
                        for (index in activity.productViews.indices) {
                            val point = index + 1
                            val value = activity.productViews[index].total_views.toInt().toFloat()
                            activity.barEntries.add(BarEntry(point.toFloat(), value))
                        }

                        // A new data set is built from the refilled barEntries and stored on the
                        // activity. The later !! accesses on barDataSet depend on this assignment.
                        activity.barDataSet = BarDataSet(activity.barEntries)
                        activity.barDataSet!!.j = false
                        // The formatter mode is 1 for day, 2 for week and 0 for month.
                        chart.xAxis.f = StatisticAxisFormatter(activity, 1)
                        // activity.xAxis is dereferenced with !!, so it must already be set. Its
                        // c() result is copied to the data set only when it is not null.
                        val xAxisLabel = activity.xAxis!!.c()
                        if (xAxisLabel != null) {
                            activity.barDataSet!!.f = xAxisLabel
                        }
                        chart.setDrawValueAboveBar(false)
                        activity.barDataSet!!.d(ContextCompat.getColor(activity, R.color.theme))
                        activity.barDataSet!!.t = ContextCompat.getColor(activity, R.color.grey)
                        chart.axisLeft.a = false
                        activity.barDataSet!!.x = 255
                        // The value is 20 above activity.maxTotalViews, so 50 gives 70. It is
                        // passed to d on both the left and the right axis.
                        val axisMaximum = activity.maxTotalViews + 20
                        val barData = BarData(activity.barDataSet)
                        chart.axisLeft.e()
                        chart.axisRight.e()
                        chart.xAxis.d(8f)
                        chart.xAxis.e()
                        chart.axisRight.d(axisMaximum.toFloat())
                        chart.axisLeft.d(axisMaximum.toFloat())
                        // The activity's shared chartRenderer is installed before the data is
                        // assigned.
                        chart.renderer = activity.chartRenderer
                        chart.data = barData
                        chart.data = barData
                        chart.d()
                    } else if (period == "week") {
                        activity.barEntries.clear()
                        val binding = activity.binding
                        val chart = binding.containerView as BarChart
                        // reset the chart's previous data and highlight state
                        chart.b_2 = null
                        chart.x = false
                        chart.y = null
                        chart.m.b = null
                        chart.invalidate()

                        chart.setFitBars(true)

                        // Only the week chart sets these two x-axis fields before the entries are
                        // built.
                        val xAxis = chart.xAxis
                        xAxis.o = 1f
                        xAxis.p = true

                        for (index in activity.productViews.indices) {
                            val point = index + 1
                            val value = activity.productViews[index].total_views.toInt().toFloat()
                            activity.barEntries.add(BarEntry(point.toFloat(), value))
                        }

                        activity.barDataSet = BarDataSet(activity.barEntries)
                        activity.barDataSet!!.j = false
                        chart.xAxis.f = StatisticAxisFormatter(activity, 2)
                        val xAxisPosition = chart.xAxis.F
                        // This label exists only for the debug log: codes 1 to 5 map to names and
                        // anything else to "null". It is logged only when logging is enabled.
                        val xAxisPositionText = "POSITION -->" + when (xAxisPosition) {
                            1 -> "TOP"
                            2 -> "BOTTOM"
                            3 -> "BOTH_SIDED"
                            4 -> "TOP_INSIDE"
                            5 -> "BOTTOM_INSIDE"
                            else -> "null"
                        }

                        if (!DebugConfig.loggingDisabled) {
                            Log.d("VALUE", xAxisPositionText)
                        }
                        val xAxisLabel = activity.xAxis!!.c()
                        if (xAxisLabel != null) {
                            activity.barDataSet!!.f = xAxisLabel
                        }
                        activity.barDataSet!!.d(ContextCompat.getColor(activity, R.color.theme))
                        activity.barDataSet!!.t = ContextCompat.getColor(activity, R.color.grey)
                        activity.barDataSet!!.x = 255
                        chart.axisLeft.a = false
                        val axisMaximum = activity.maxTotalViews + 20
                        chart.renderer = activity.chartRenderer
                        val barDataWeek = BarData(activity.barDataSet)
                        chart.axisLeft.e()
                        chart.xAxis.d(5f)
                        chart.xAxis.e()
                        chart.axisRight.e()
                        chart.axisRight.d(axisMaximum.toFloat())
                        chart.axisLeft.d(axisMaximum.toFloat())
                        chart.data = barDataWeek
                        (chart.data as BarData).j = 0.7f
                        chart.d()
                    } else if (period == "month") {
                        val binding = activity.binding
                        (binding.holder as CustomTextView).text = activity.placeholder
                        activity.barEntries.clear()
                        val chart = binding.containerView as BarChart
                        // reset the chart's previous data and highlight state
                        chart.b_2 = null
                        chart.x = false
                        chart.y = null
                        chart.m.b = null
                        chart.invalidate()

                        chart.setFitBars(true)

                        for (index in activity.productViews.indices) {
                            val point = index + 1
                            val value = activity.productViews[index].total_views.toInt().toFloat()
                            activity.barEntries.add(BarEntry(point.toFloat(), value))
                        }

                        activity.barDataSet = BarDataSet(activity.barEntries)
                        activity.barDataSet!!.j = false
                        chart.xAxis.f = StatisticAxisFormatter(activity, 0)
                        val xAxisLabel = activity.xAxis!!.c()
                        if (xAxisLabel != null) {
                            activity.barDataSet!!.f = xAxisLabel
                        }
                        activity.barDataSet!!.d(ContextCompat.getColor(activity, R.color.theme))
                        activity.barDataSet!!.t = ContextCompat.getColor(activity, R.color.grey)
                        activity.barDataSet!!.x = 255
                        chart.axisLeft.a = false
                        val axisMaximum = activity.maxTotalViews + 20
                        chart.renderer = activity.chartRenderer
                        val barDataMn = BarData(activity.barDataSet)
                        chart.axisLeft.e()
                        chart.xAxis.d(7f)
                        chart.xAxis.e()
                        chart.axisRight.e()
                        chart.axisRight.d(axisMaximum.toFloat())
                        chart.axisLeft.d(axisMaximum.toFloat())
                        chart.data = barDataMn
                        chart.d()
                    }

                    // These stored totals are what the empty-period response compares against.
                    // Likes, comments and favourites come straight from the response totals.
                    activity.selectedIndex = it.data.likesCountData.total.toInt()
                    activity.pageIndex = it.data.commentsCountData.total.toInt()
                    activity.savedRangeB = it.data.favouritesCountData.total.toInt()

                    // Views are summed from the per-item list, not read from
                    // productViewsCount.total: [3, 0, 7] gives 10.
                    var totalViews = 0
                    for (chart in activity.productViews) {
                        totalViews += chart.total_views.toInt()
                    }

                    activity.savedRangeA = totalViews
                    (activity.binding.phoneLayout as CustomTextView).text = "$totalViews"
                    (activity.binding.numberView as CustomTextView).text = "${activity.selectedIndex}"
                    (activity.binding.amountText as CustomTextView).text = "${activity.pageIndex}"
                    (activity.binding.expiryView as CustomTextView).text = "${activity.savedRangeB}"
                    // Engagement adds likes, comments and favourites only, so 4 + 2 + 1 = 7; views
                    // are left out.
                    val totalEngagement = activity.selectedIndex + activity.pageIndex + activity.savedRangeB
                    (activity.binding.titleView as CustomTextView).text = "$totalEngagement"
                }

                // A null parse result falls back to the current time, so the window is then
                // measured back from today.
                val df = activity.dateFormat
                val date = df.parse(endDate)
                val calendar: Calendar = if (date != null) {
                    Calendar.getInstance().apply { setTime(date) }
                } else {
                    Calendar.getInstance()
                }

                // endDateNew is the day before endDate: for endDate D it is D−1.
                calendar.add(Calendar.DATE, -1)
                val endDateNew = df.format(Date(calendar.timeInMillis))
                // From D−1, "day" goes back 6 more days to D−7 (seven days) and "week" goes back
                // 29 more to D−30 (thirty days). Any other value goes back 5 months.
                if (activity.period == "day") {
                    calendar.add(Calendar.DATE, -6)
                } else if (activity.period == "week") {
                    calendar.add(Calendar.DATE, -29)
                } else {
                    calendar.add(Calendar.MONTH, -5)
                }

                val startDate = df.format(Date(calendar.timeInMillis))
                // The empty last argument matches the empty period that selects the comparison
                // branch at the top of onSuccess.
                activity.loadAccountSummary(startDate, endDateNew, "")
            }
        }
    }
}
