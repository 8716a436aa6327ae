/*
 * Shows a bar chart and change labels for one of three date ranges and loads the figures from the
 * server. onCreate inflates the layout, checks that each required view exists, builds the binding,
 * styles the chart, registers the back button and the three range tabs, and finally clicks the
 * first tab. Each tab click sets period and then calls handleDateRange. That method highlights the
 * tab, computes the start and end dates, shows a short range label and passes the dates to
 * loadAccountSummary, which posts them with a StatisticsResponseCallback that holds this activity.
 * productViews and maxTotalViews work on per-product view counts, and updateChangeLabel turns two
 * counts into a coloured change label.
 */
package com.ralvodex.mzadyemen.activities

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.ProductViewsCount
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import app.analytics.EventTracker
import app.binding2.PaymentFormBinding
import app.chart.render.RoundedBarRenderer
import app.chart.render.StatisticMarkerView
import app.config.DebugConfig
import toolbar.ToolbarBinding
import app.dialogs.UiUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

import org.json.JSONObject

/**
 * Acts as its own click listener: onCreate registers it on the toolbar back button and on the
 * three range tabs.
 */
class AdsStatisticActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any listener is registered, so onClick and handleDateRange can
     * use it. Its views are held as general types and cast at each use.
     */
    lateinit var binding: PaymentFormBinding
    /**
     * Uses Locale.ENGLISH so the dates sent to the server keep Western digits and a fixed pattern
     * whatever the device language is. The same format parses them back in handleDateRange.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    var savedRangeA: Int = 0
    var savedRangeB: Int = 0
    /**
     * Backing list handed to barDataSet in onCreate. Entries for the chart go through this list.
     */
    val barEntries = ArrayList<Any>()
    /**
     * One of "day", "week" or "month". onClick sets it before calling handleDateRange, which reads
     * it to pick the highlighted tab and the calendar unit. Any other value is handled like
     * "month".
     */
    var period: String = "day"
    var pageIndex: Int = 0
    /**
     * Per-product view counts that maxTotalViews scans.
     */
    val productViews = ArrayList<ProductViewsCount>()
    /**
     * Set in onCreate from LocaleHelper. updateChangeLabel uses it to put the sign after the
     * number instead of before it.
     */
    var isArabic = false
    var selectedIndex: Int = 0
    /**
     * Both are created in onCreate and are only non-null after it has run.
     */
    var barDataSet: BarDataSet? = null
    var xAxis: XAxis? = null
    /**
     * Created in onCreate with corner radius 12 and installed as the chart's renderer.
     */
    lateinit var chartRenderer: RoundedBarRenderer

    /**
     * Runs before onCreate, so the context that LocaleHelper.onAttach returns is already in place
     * when resources and strings are first read.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Maps the clicked view to a period and an offset for handleDateRange. The period must be
     * assigned first, because handleDateRange reads the field and not an argument.
     */
    override fun onClick(view: View) {
        if (view == (binding.toggleButton as ToolbarBinding).backButton as ImageView) finish()
        else if (view == binding.payButtonView as CustomTextView) {
            period = "day"
            // Six days back plus today gives a seven-day window, for example 23 to 29 Aug.
            handleDateRange(6)
        } else if (view == binding.totalText as CustomTextView) {
            period = "week"
            // 29 days back plus today gives a 30-day window.
            handleDateRange(29)
        } else if (view == binding.emailLayout as CustomTextView) {
            period = "month"
            // Five calendar months back, for example 29 Mar to 29 Aug.
            handleDateRange(5)
        } else {
            // Any other view keeps the current period and uses an offset of zero, so the start
            // date equals today.
            handleDateRange(0)
        }
    }

    /**
     * Resets all three tabs to the gray style, then highlights the one matching period. It then
     * derives the date range from today and the offset, shows it in cvvView and starts a load for
     * that range.
     */
    private fun handleDateRange(days: Int) {
        // reset all range tabs
        (binding.payButtonView as CustomTextView).setBackgroundResource(R.drawable.round_ten)
        (binding.payButtonView as CustomTextView).setTextColor(ContextCompat.getColor(this, R.color.gray))

        (binding.totalText as CustomTextView).setBackgroundResource(R.drawable.round_ten)
        (binding.totalText as CustomTextView).setTextColor(ContextCompat.getColor(this, R.color.gray))

        (binding.emailLayout as CustomTextView).setBackgroundResource(R.drawable.round_ten)
        (binding.emailLayout as CustomTextView).setTextColor(ContextCompat.getColor(this, R.color.gray))
        // highlight the selected tab
        if (period == "day") {

            (binding.payButtonView as CustomTextView).setBackgroundResource(R.drawable.round_five)
            (binding.payButtonView as CustomTextView).setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (period == "week") {
            (binding.totalText as CustomTextView).setBackgroundResource(R.drawable.round_five)
            (binding.totalText as CustomTextView).setTextColor(ContextCompat.getColor(this, R.color.white))

        } else {
            (binding.emailLayout as CustomTextView).setBackgroundResource(R.drawable.round_five)
            (binding.emailLayout as CustomTextView).setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        // The end date is today and is formatted before the calendar is moved back.
        val calendar = Calendar.getInstance(Locale.getDefault())

        val endDateString = dateFormat.format(Date(calendar.timeInMillis))

        // Day and week both subtract days and differ only in the offset passed in. Every other
        // period subtracts months.
        if (period == "day") calendar.add(Calendar.DAY_OF_MONTH, -1 * days)
        else if (period == "week") calendar.add(Calendar.DAY_OF_MONTH, -1 * days)
        else calendar.add(Calendar.MONTH, -1 * days)

        val startDateString = dateFormat.format(Date(calendar.timeInMillis))
        if (!DebugConfig.isRelease) Log.d("date-start", startDateString)
        if (!DebugConfig.isRelease) Log.d("date-end", endDateString)
        // The two dates are joined with a space and then split again. Because yyyy-MM-dd contains
        // no space, the split gives exactly two parts. The raw string is only shown if parsing
        // fails.
        val range = "$startDateString $endDateString"

        val rangeParts = range.split(" ")
        val displayRange: String
        if (rangeParts.size == 2) {
            val startDate = dateFormat.parse(rangeParts[0])
            val endDate = dateFormat.parse(rangeParts[1])

            if (startDate != null && endDate != null) {
                // These formats use the default locale, so the shown month names follow the device
                // language, unlike the dates that are sent.
                val dayFmt = SimpleDateFormat("d", Locale.getDefault())
                val monthFmt = SimpleDateFormat("MMM", Locale.getDefault())

                val startDay = dayFmt.format(startDate)
                val endDay = dayFmt.format(endDate)
                val startMonth = monthFmt.format(startDate)
                val endMonth = monthFmt.format(endDate)

                // The month is written once when both ends share it, e.g. "23 - 29 Aug". Otherwise
                // each end has its own month, e.g. "29 Mar - 29 Aug".
                displayRange = if (startMonth == endMonth) {
                    "$startDay - $endDay $startMonth"      // 25 - 29 Aug
                } else {
                    "$startDay $startMonth - $endDay $endMonth" // 25 Aug - 1 Sep
                }
            } else {
                displayRange = range
            }
        } else {
            displayRange = range
        }
        (binding.cvvView as CustomTextView).text = displayRange
        // Sends the unlocalised yyyy-MM-dd strings, not the display label.
        loadAccountSummary(startDateString, endDateString, period)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this@AdsStatisticActivity)
        // Inflated without a parent. The root becomes the content view further down.
        val root = layoutInflater.inflate(2131623979, null, false)

        // every view of the layout is required; the first missing one is reported
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val layout = root as ConstraintLayout
        // The argument order must match PaymentFormBinding's constructor. Views checked inside
        // also blocks are only required to exist and are not passed in.
        binding = PaymentFormBinding(
            layout,
            requireChild<CustomTextView>(2131427425),
            requireChild<CustomTextView>(2131427426),
            requireChild<BarChart>(2131427626).also {
                // Checked for presence only: if it is missing, onCreate throws, and the result is
                // otherwise discarded.
                requireChild<BarChart>(2131427804)
                requireChild<LinearLayoutCompat>(2131427805)
            },
            requireChild<CustomTextView>(2131427873),
            requireChild<CustomTextView>(2131427874),
            requireChild<CustomTextView>(2131427961),
            requireChild<CustomTextView>(2131428204),
            requireChild<CustomTextView>(2131428205).also {
                requireChild<DotsIndicator>(2131428427)
            },
            requireChild<CustomTextView>(2131428733),
            requireChild<CustomTextView>(2131428734),
            requireChild<CustomTextView>(2131428986),
            requireChild<CustomTextView>(2131428993),
            requireChild<CustomTextView>(2131429282),
            requireChild<CustomTextView>(2131429283).also {
                requireChild<RelativeLayout>(2131429464)
                requireChild<ScrollView>(2131429524)
            },
            ToolbarBinding.bind(requireChild<View>(2131429818)).also {
                requireChild<ViewPager2>(2131430239)
            },
            requireChild<CustomTextView>(2131430295)
        )
        // Comes after every requireChild call, so a missing view throws before anything is shown.
        setContentView(layout)
        AppUtility.applyWindowInsets(
            this@AdsStatisticActivity,
            if (UIKitConstants.isNightTheme(this)) R.color.darkPrimary else R.color.colorPrimary
        )
        ((binding.toggleButton as ToolbarBinding).titleText as CustomTextView).text =
            resources.getString(R.string.insights)
        // Needed before any change label is formatted.
        isArabic = LocaleHelper.getLanguage(this) == "ar"
        ((binding.toggleButton as ToolbarBinding).backButton as ImageView).setOnClickListener(this)
        (binding.payButtonView as CustomTextView).setOnClickListener(this)
        (binding.totalText as CustomTextView).setOnClickListener(this)
        (binding.emailLayout as CustomTextView).setOnClickListener(this)

        (binding.addressLayout as CustomTextView).typeface = CustomTextView.getTypefaceByType(
            4, this
        )
        (binding.phoneLayout as CustomTextView).typeface = CustomTextView.getTypefaceByType(
            4, this
        )
        (binding.holder as CustomTextView).typeface = CustomTextView.getTypefaceByType(4, this)
        (binding.titleView as CustomTextView).typeface = CustomTextView.getTypefaceByType(4, this)
        (binding.currencyText as CustomTextView).typeface = CustomTextView.getTypefaceByType(4, this)
        (binding.amountText as CustomTextView).typeface = CustomTextView.getTypefaceByType(4, this)
        (binding.expiryView as CustomTextView).typeface = CustomTextView.getTypefaceByType(4, this)

        // Cached so the x axis can be reached later without going through the chart again.
        xAxis = (binding.containerView as BarChart).getXAxis()
        xAxis!!.F = 2

        // Wraps barEntries, so the chart draws whatever that list holds.
        barDataSet = BarDataSet(barEntries)
        barDataSet!!.d(ContextCompat.getColor(this, R.color.filledColor))
        barDataSet!!.t = ContextCompat.getColor(this, R.color.black)
        barDataSet!!.x = 255


        (binding.containerView as BarChart).getAxisLeft().a = false
        (binding.containerView as BarChart).getDescription().a = true
        (binding.containerView as BarChart).n0.u = DashPathEffect(floatArrayOf(10f, 10f), 10f)

        // The renderer, data and all axis settings below must be applied to this same chart
        // instance.
        val chartData = BarData(barDataSet)
        for (set in chartData.i) {
            (set as BarDataSet).j = false
        }

        // Replaces the chart's default renderer. It has to be built from the chart's own animator
        // and viewport handler so it follows the chart's animation phase and drawing area.
        chartRenderer = RoundedBarRenderer(
            binding.containerView as BarChart,
            (binding.containerView as BarChart).getAnimator(),
            (binding.containerView as BarChart).getViewPortHandler()
        )
        chartRenderer.cornerRadius = 12
        (binding.containerView as BarChart).setRenderer(chartRenderer)

        (binding.containerView as BarChart).setData(chartData)
        (binding.containerView as BarChart).setPinchZoom(false)
        (binding.containerView as BarChart).setDoubleTapToZoomEnabled(false)

        (binding.containerView as BarChart).getAxisLeft().r = false
        (binding.containerView as BarChart).setBackgroundColor(ContextCompat.getColor(this, 2131101925))

        // animate both axes from 0 to 1 over two seconds
        val chartAnimator = (binding.containerView as BarChart).s
        val easing = Easing.a
        val animatorX = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
        animatorX.setInterpolator(easing)
        animatorX.setDuration(2000L)
        val animatorY = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
        animatorY.setInterpolator(easing)
        animatorY.setDuration(2000L)
        // Only animatorY gets the update listener. Both animators share the same duration and
        // easing, so they advance together.
        animatorY.addUpdateListener(chartAnimator.a)
        animatorX.start()
        animatorY.start()

        (binding.containerView as BarChart).setAutoScaleMinMaxEnabled(false)
        (binding.containerView as BarChart).setHighlightPerTapEnabled(true)
        (binding.containerView as BarChart).getDescription().a = false
        (binding.containerView as BarChart).getLegend().a = false
        (binding.containerView as BarChart).getXAxis().y = 1.0f
        (binding.containerView as BarChart).setScaleEnabled(false)
        (binding.containerView as BarChart).setDrawValueAboveBar(false)
        (binding.containerView as BarChart).setFitBars(true)
        (binding.containerView as BarChart).getAxisRight().r = true

        val rightAxis = (binding.containerView as BarChart).getAxisRight()
        rightAxis.u = DashPathEffect(
            floatArrayOf(10f, 5f), 0f
        )
        (binding.containerView as BarChart).getAxisRight().i = ContextCompat.getColor(this, R.color.ash)
        (binding.containerView as BarChart).getAxisRight().g = ContextCompat.getColor(this, R.color.ash)
        (binding.containerView as BarChart).getAxisRight().G = true

        val rightAxisLabels = (binding.containerView as BarChart).getAxisRight()
        rightAxisLabels.n = 4
        rightAxisLabels.q = true
        (binding.containerView as BarChart).getAxisRight().e = ContextCompat.getColor(this, R.color.ash)
        (binding.containerView as BarChart).getAxisRight().e()
        (binding.containerView as BarChart).getAxisLeft().e()
        (binding.containerView as BarChart).getXAxis().r = false
        (binding.containerView as BarChart).getXAxis().i = ContextCompat.getColor(this, R.color.ash)
        (binding.containerView as BarChart).getXAxis().e = ContextCompat.getColor(this, R.color.ash)
        // The marker gets the activity and its value label before it is attached. It is the last
        // chart setting applied before the first tab is clicked, which starts the first load.
        val marker = StatisticMarkerView(this)
        marker.activity = this@AdsStatisticActivity
        marker.valueLabel = marker.findViewById<TextView>(R.id.value_label)
        (binding.containerView as BarChart).setMarker(marker)
        (binding.payButtonView as CustomTextView).performClick()
    }

    /**
     * Logs a screen view on every resume, including a return from another screen.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.logScreenView(this@AdsStatisticActivity, "MzadAdsLimitPackageList")
    }

    /**
     * Builds a JSON body with startDate, endDate and type, then posts it to the account-summary
     * endpoint. The response goes to a callback that receives the period, this activity and the
     * start date.
     */
    fun loadAccountSummary(startDate: String, endDate: String, period: String) {
        // Created before the connectivity check, so it is simply dropped when there is no network.
        val callback = StatisticsResponseCallback(period, this, startDate)
        if (AppUtility.isNetworkConnected()) {
            val postData = JSONObject()
            try {
                postData.put("startDate", startDate)
                postData.put("endDate", endDate)
                postData.put("type", period)
            } catch (ignored: Exception) {
            }
            ApiClient.postJsonWithRefresh(this, "/user-account-summary", postData, callback)
        } else {
            // When offline, no request is sent and the screen keeps whatever it showed before.
            Toast.makeText(
                this@AdsStatisticActivity, R.string.no_internet, Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Recomputed on every read by parsing each total_views string. For totals "3", "12" and "7" it
     * returns 12. An empty list gives Int.MIN_VALUE, and a non-numeric value makes
     * Integer.parseInt throw.
     */
    val maxTotalViews: Int
        get() {
            var max = Int.MIN_VALUE
            for (element in productViews) {
                if (Integer.parseInt(element.total_views) > max) {
                    max = Integer.parseInt(element.total_views)
                }
            }
            return max
        }

    /**
     * Returned by updateChangeLabel when both counts are zero and the label is hidden.
     */
    val placeholder = ""

    /**
     * Colours txtChange, fills in its text and returns that text. A drop is red; a rise or no
     * change is green.
     */
    fun updateChangeLabel(old: Int, latest: Int, txtChange: CustomTextView): String {
        if (latest < old) {
            txtChange.setTextColor(
                this@AdsStatisticActivity.getColor(
                    R.color.red
                )
            )
        } else {
            txtChange.setTextColor(
                this@AdsStatisticActivity.getColor(
                    R.color.green
                )
            )
        }
        // Made visible first, so a label hidden by an earlier call reappears when new counts are
        // non-zero.
        txtChange.visibility = View.VISIBLE
        val absolute = abs(latest - old)
        return if (old == 0 && latest == 0) {
            txtChange.visibility = View.GONE
            placeholder
        } else if (old == 0 || latest == 0) {
            if (isArabic) {
                txtChange.text =
                    if (latest < old) "$absolute-" else "$absolute+"
            } else {
                txtChange.text =
                    if (latest < old) "-$absolute" else "+$absolute"
            }

            txtChange.text.toString()
        } else {
            // Integer division happens before the conversion to Double. For old 40 and latest 50
            // the result is 10*100/40 = 25, shown as "+25%". For old 30 and latest 40 it is
            // 1000/30 = 33.
            val formattedPercent = UiUtils.formatDecimal((absolute * 100 / old).toDouble())

            // In Arabic the sign follows the percent sign, e.g. "25%+" or "25%-".
            if (isArabic) {
                txtChange.text = formattedPercent + (if (latest < old) "%-" else "%+")
            } else {
                txtChange.text =
                    if (latest < old) "-$formattedPercent%" else "+$formattedPercent%"
            }
            txtChange.text.toString()
        }
    }

}
