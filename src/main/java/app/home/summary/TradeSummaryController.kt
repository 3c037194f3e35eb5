/*
 * Fills a home-screen trade summary panel from HomeTradeViewModel's businessDetail and masks every
 * figure while the stored eye toggle is closed. The constructor runs initViews and then
 * observeViewModel. refreshValues takes no argument and reads the current LiveData value, so the
 * eye click, the refresh event and each businessDetail emission all end up there. A period read
 * first from AppPreferenceCache and later from the view model switches the turnover label and
 * shows a start-time line.
 */
package app.home.summary

import android.annotation.SuppressLint
import android.view.View
import com.brisatix.rennevel.R
import com.brisatix.rennevel.cache.AppPreferenceCache
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.data.model.User
import com.brisatix.rennevel.databinding.LayoutHomeTradeSummaryBinding
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.viewmodel.HomeTradeViewModel
import com.brisatix.rennevel.permission.PermissionDialogHelper
import text.TextTranslator
import dateutil.DateUtils
import router.Router
import app.permission.PermissionViewCallback
import amount.AmountFormatter
import app.util4.EventTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TradeSummaryController(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeTradeSummaryBinding,
) {
    private val viewModel: HomeTradeViewModel = fragment.viewModelProvider.get(HomeTradeViewModel::class.java)
    /**
     * The user is read once at construction, so later session changes do not affect the visibility
     * rules or the cashier check below.
     */
    private val user: User? = UserSessionCache.getInstance().user

    init {
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        TextTranslator.getInstance().setText(binding.tvCustomerCountTip, "顾客数")
        TextTranslator.getInstance().setText(binding.tvRecencyTip, "回头率")
        TextTranslator.getInstance().setText(binding.tvTurnoverTip, "当日营业额(元)")
        TextTranslator.getInstance().setText(binding.tvOrderCountTip, "交易笔数")
        TextTranslator.getInstance().setText(binding.tvHomePermissionLockTip, "当前无权限")
        TextTranslator.getInstance().setText(binding.tvLockLeftTitle, "当日营业额(元)")
        // Shows the stored period before the view model emits; the viewModel.period observer
        // overwrites it afterwards.
        updatePeriod(AppPreferenceCache.getAccountBookPeriod())
        // With no cached user, nothing is hidden. A user who is both super admin and group super
        // admin keeps recency but loses the customer count.
        user?.let { currentUser ->
            if (!currentUser.isSuperAdmin) {
                binding.tvRecency.visibility = View.GONE
                binding.tvRecencyTip.visibility = View.GONE
            }
            if (currentUser.isGroupSuperAdmin) {
                binding.tvCustomerCount.visibility = View.GONE
                binding.tvCustomerCountTip.visibility = View.GONE
            }
        }
        // Before businessDetail has a value, this shows "--" in every field, or "****" when the
        // eye is closed.
        refreshValues()
        binding.eyeArea.setOnClickListener {
            // Flips the persisted flag, so the choice outlasts this controller, and then redraws
            // from the cached value.
            AppPreferenceCache.setHomeAmountEyeOpen(!AppPreferenceCache.isHomeAmountEyeOpen())
            refreshValues()
        }
        binding.homeHomeTradeSummaryLock.setOnClickListener {
            PermissionDialogHelper.showPermissionDenied(fragment.activityCompact)
        }
        // Shows the lock overlay while the permission is missing, hides it once granted
        fragment.dynamicAddPermissionView("3LMBUCWB8H", binding.root, object : PermissionViewCallback() {
            override fun onPermissionDenied() {
                binding.homeHomeTradeSummaryLock.visibility = View.VISIBLE
            }

            override fun onPermissionGranted() {
                super.onPermissionGranted()
                binding.homeHomeTradeSummaryLock.visibility = View.GONE
            }
        })
    }

    private fun observeViewModel() {
        // Each emission rebuilds the click target and registers the same permission code used for
        // the overlay with the latest URL, even when that URL is null.
        viewModel.businessDetail.observe(fragment.viewLifecycleOwner) { businessDetail ->
            refreshValues()
            val dataUrl = businessDetail.detailUrl
            fragment.registerPermissionRoute("3LMBUCWB8H", dataUrl)
            // A null or blank URL clears the listener, so tapping the panel does nothing.
            if (dataUrl != null && dataUrl.isNotBlank()) {
                binding.root.setOnClickListener {
                    EventTracker.trackNativeClickName("今日交易金额")
                    val u = user
                    // Cashiers still produce the tracking event but are never navigated.
                    if (u != null && u.isCashier) return@setOnClickListener
                    // Appends hideToolbar=true to dataUrl exactly as given, joined with '&'.
                    Router.getInstance().build("$dataUrl&hideToolbar=true").navigate()
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }

        viewModel.refreshEvent.observe(fragment.viewLifecycleOwner) {
            refreshValues()
        }

        viewModel.period.observe(fragment.viewLifecycleOwner) { period ->
            updatePeriod(period)
        }
    }

    private fun refreshValues() {
        if (AppPreferenceCache.isHomeAmountEyeOpen()) {
            binding.eye.setIconFont("bi-b-eye")
            val businessDetail = viewModel.businessDetail.value
            if (businessDetail != null) {
                binding.tvTurnover.text = AmountFormatter.format(businessDetail.turnover)
                binding.tvOrderCount.text = businessDetail.orderCount.toString()
                binding.tvCustomerCount.text = businessDetail.customerCount.toString()
                // A missing recency value is shown as "0%" rather than the placeholder.
                binding.tvRecency.text = businessDetail.recency ?: "0%"
            } else {
                binding.tvTurnover.text = PLACE_HOLDER_STR
                binding.tvOrderCount.text = PLACE_HOLDER_STR
                binding.tvCustomerCount.text = PLACE_HOLDER_STR
                binding.tvRecency.text = PLACE_HOLDER_STR
            }
        } else {
            binding.eye.setIconFont("bi-b-eye-close")
            binding.tvTurnover.text = EYE_STR
            binding.tvOrderCount.text = EYE_STR
            binding.tvCustomerCount.text = EYE_STR
            binding.tvRecency.text = EYE_STR
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePeriod(period: Int) {
        // Period 0 hides and clears the start-time line and uses the plain amount tip. Any other
        // value shows the formatted start time with the alternate tip.
        if (period == 0) {
            binding.tvPeriod.text = ""
            binding.tvPeriod.visibility = View.GONE
            TextTranslator.getInstance().setText(
                binding.tvTurnoverTip,
                fragment.getString(R.string.home_trade_summary_amount_tip)
            )
        } else {
            val formattedTime = formatTime(period)
            TextTranslator.getInstance().setFormattedText(
                binding.tvPeriod,
                fragment.getString(R.string.main_since_from_time),
                formattedTime
            )
            binding.tvPeriod.visibility = View.VISIBLE
            TextTranslator.getInstance().setText(
                binding.tvTurnoverTip,
                fragment.getString(R.string.home_trade_summary_amount_tidy_tip)
            )
        }
    }

    private fun formatTime(period: Int): String {
        // Formats the start of the period range around the current time as month-day and 24-hour
        // time. The start is force-unwrapped, so a null start throws.
        return SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(
            Date(DateUtils.getPeriodRange(System.currentTimeMillis(), period).first!!.toLong())
        ).toString()
    }

    companion object {
        /**
         * EYE_STR masks values while the eye is closed; PLACE_HOLDER_STR marks missing data while
         * it is open.
         */
        private const val EYE_STR: String = "****"
        private const val PLACE_HOLDER_STR: String = "--"
    }
}
