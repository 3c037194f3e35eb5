/*
 * The constructor sets up the switcher's views and requests the operation card list once. A
 * success rebuilds `ads`, shows the first slide and reports visibility. From then on, the
 * `switcher` runnable on the main looper advances `index` and fills the hidden view before
 * flipping. Ticking runs from `attach` until `detach`, because the runnable reposts itself.
 */
package com.brisatix.rennevel.ui.main.home.component.operation

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.accountbook.query.OperationCardListUseCase
import app.base.usecase.ErrorHandlingObserver
import app.glide.ImageLoader
import app.network.UseCaseHandler
import app.ui.loading.LoadingView
import com.brisatix.rennevel.databinding.LayoutHomeOperationAdBinding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import router.Router

/**
 * The home card of advertisements: the contents of the operation cards shown as a carousel
 * (display_type 1), one picture at a time in the ViewSwitcher, switching every SWITCH_MILLIS
 * while the card is attached. The card is visible only when there is an advertisement.
 */
class OperationADCard(
    private val fragment: HomeFragment,
    private val binding: LayoutHomeOperationAdBinding,
) {
    private val ads = ArrayList<OperationCard.Card.Content>()
    private var index = 0
    private var visibilityListener: ((Boolean) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself on every tick, even with zero or one ad, so it keeps running until `detach`
     * removes it. With 3 ads, `index` goes 0, 1, 2, 0.
     */
    private val switcher = object : Runnable {
        override fun run() {
            if (ads.size > 1) {
                index = (index + 1) % ads.size
                // The hidden view is filled before `showNext`, so the flip reveals the new picture
                // rather than a stale one.
                showAd(binding.operationAdContainer.nextView as? ImageView)
                binding.operationAdContainer.showNext()
            }
            handler.postDelayed(this, SWITCH_MILLIS)
        }
    }

    init {
        // The factory has to be set before `currentView` or `nextView` is read, since the switcher
        // builds its two `ImageView`s from it.
        binding.operationAdContainer.setFactory {
            ImageView(fragment.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        }
        UseCaseHandler.getMainInstance().execute(
            OperationCardListUseCase(null as LoadingView?),
            OperationCardListUseCase.RequestValues(),
            object : ErrorHandlingObserver<OperationCardListUseCase.ResponseValue>() {
                override fun onSuccess(response: OperationCardListUseCase.ResponseValue?) {
                    // Cleared first so that a repeated success replaces the slides instead of
                    // appending to them.
                    ads.clear()
                    // Every content of each kept card becomes a slide, in card order: one card
                    // with 3 contents gives 3 slides.
                    response?.operationCard?.cards.orEmpty()
                        .filter { it.display_type == CAROUSEL && !it.isInvisible }
                        .forEach { card -> card.content?.let { ads.addAll(it) } }
                    index = 0
                    // Restarts from the first slide in the visible view. With no ads, `showAd`
                    // returns and the view is left as it was.
                    showAd(binding.operationAdContainer.currentView as? ImageView)
                    visibilityListener?.invoke(ads.isNotEmpty())
                }
            })
    }

    private fun showAd(view: ImageView?) {
        // Returns silently when `index` is out of range or the view is missing. `pic` is preferred
        // over `main_url`.
        val ad = ads.getOrNull(index) ?: return
        view ?: return
        ImageLoader.loadObjectNoPlaceholder(view, ad.pic ?: ad.main_url)
        view.setOnClickListener {
            if (!ad.url.isNullOrBlank()) {
                Router.getInstance().build(ad.url).navigate(view.context)
            }
        }
        // Exposure is reported on every display, so each turn of the carousel reports the slide
        // again.
        fragment.notifyHomeCardExposure(ad.auth_code, ad.url)
    }

    fun setVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListener = listener
        // Invoked at once with the current state, so a listener set before the load first hears
        // false, then the loaded result.
        listener(ads.isNotEmpty())
    }

    fun attach() {
        // Removing first keeps repeated `attach` calls from queuing two runnables, which would
        // switch twice as fast.
        handler.removeCallbacks(switcher)
        handler.postDelayed(switcher, SWITCH_MILLIS)
    }

    fun detach() {
        handler.removeCallbacks(switcher)
    }

    companion object {
        const val CAROUSEL = 1
        const val SWITCH_MILLIS = 3000L
    }
}
