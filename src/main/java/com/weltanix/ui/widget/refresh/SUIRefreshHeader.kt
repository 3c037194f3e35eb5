/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a status text and a Lottie
 * animation, then reacts to the layout's callbacks. Dragging scrubs the animation to the pull
 * fraction, refreshing plays it, and finishing cancels it and shows a success or failure message.
 * State changes set the prompt shown while pulling, on release and while loading.
 */
package com.weltanix.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.weltanix.ui.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Describe ：下拉刷新Header
 */
class SUIRefreshHeader @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    //视图
    private val view: View = LayoutInflater.from(context).inflate(R.layout.sui_refresh_header, this)
    private val headerText: TextView
    private val lottieAnimationView: LottieAnimationView

    //是否显示文本状态
    var showStatus: Boolean = false
        set(value) {
            // The initial false never runs this setter, so the text keeps its inflated visibility
            // until showStatus is first assigned.
            field = value
            headerText.visibility = if (field) VISIBLE else GONE
        }

    init {
        // These run after the inflation above; the !! throws if the layout lacks either id.
        headerText = view.findViewById<TextView>(R.id.status)!!
        lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.iv_logo)!!
    }

    override fun getView(): View {
        return view
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        lottieAnimationView.cancelAnimation()
        if (success) {
            headerText.text = "刷新成功"
        } else {
            headerText.text = "刷新失败"
        }
        // The layout waits this many milliseconds before retracting the header, so the result text
        // stays visible.
        return 300
    }

    /**
     * Any other state, such as refresh finished, keeps the text that onFinish set.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None,RefreshState.PullDownToRefresh -> {
                headerText.text = "下拉刷新"
            }
            RefreshState.Refreshing -> {
                headerText.text = "加载中"
            }
            RefreshState.ReleaseToRefresh -> {
                headerText.text = "释放立即刷新"
            }
            else -> {

            }
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // This only applies while the finger drags, so the rebound after release leaves the frame
        // where it was.
        if(isDragging){
            // 根据下拉进度更新动画进度
            lottieAnimationView.progress = percent
        }
    }

    /**
     * Translate moves the header down together with the content.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }
}
