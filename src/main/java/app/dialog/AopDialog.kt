/*
 * Builds a non-cancellable promotional popup from an AopDialogInfo.Detail. By detail.type it shows
 * either an image with optional icon buttons or styled text with optional text buttons. The init
 * block wires click handlers, show and dismiss callbacks, and PopupManager registration. Each
 * companion handler navigates through Router when a jump URL is set, dismisses, then calls
 * reportClick with a click type label.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.glide.ImageLoader
import app.util4.EventTracker
import com.brisatix.app.R
import com.brisatix.rennevel.cache.AopDialogData
import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo
import com.brisatix.rennevel.ui.main.domain.model.AopShowDialogInfo
import popup.PopupManager
import app.dialog.SilentDialogHandle
import router.Router

class AopDialog(
    context: Context,
    private val detail: AopDialogInfo.Detail,
    pageId: String
) :
    SilentDialogHandle(context, R.style.BrisatixDialog) {

    /**
     * Each lookup runs during construction, and the non-null assertion throws if the layout from
     * getLayoutId lacks that id.
     */
    private val closeIcon = dialog.findViewById<ImageView>(R.id.iv_close)!!
    private val textContainer = dialog.findViewById<View>(R.id.text_container)!!
    private val titleText = dialog.findViewById<TextView>(R.id.tv_title)!!
    private val contentText = dialog.findViewById<TextView>(R.id.tv_content)!!
    private val textButtonContainer = dialog.findViewById<View>(R.id.text_btn_container)!!
    private val leftText = dialog.findViewById<TextView>(R.id.tv_left)!!
    private val rightText = dialog.findViewById<TextView>(R.id.tv_right)!!
    private val imageContainer = dialog.findViewById<View>(R.id.image_container)!!
    private val image = dialog.findViewById<ImageView>(R.id.image)!!
    private val imageButtonContainer = dialog.findViewById<View>(R.id.image_btn_container)!!
    private val leftIcon = dialog.findViewById<ImageView>(R.id.iv_left)!!
    private val rightIcon = dialog.findViewById<ImageView>(R.id.iv_right)!!

    companion object {
        /**
         * One flag shared by every AopDialog: onShown and onShow set it true and onHidden clears
         * it, so it reflects the latest show or dismiss of any instance.
         */
        var dialogShow = false

        /**
         * Runs on each show. Only scene 0 popups get a timestamped record keyed by pcId and
         * fieldCode, while every popup is marked shown by pcId. Calling reportClick with no
         * arguments sends a display event with null click type and name.
         */
        private fun onShown(aopDialog: AopDialog) {
            dialogShow = true
            val dialogInfo = aopDialog.detail
            val data = AopDialogData.instance
            //更新弹窗播放时间
            if (dialogInfo.scene == 0) {
                data.addDialogInfo(
                    AopShowDialogInfo(
                        dialogInfo.pcId,
                        System.currentTimeMillis(),
                        dialogInfo.fieldCode
                    )
                )
            }
            //标记弹窗已播放
            data.markDialogShown(dialogInfo.pcId)
            //上传播放埋点
            aopDialog.reportClick()
        }

        private fun onHidden() {
            dialogShow = false
        }

        /**
         * Used when icon2 is absent. Navigation happens only for a non-empty jumpUrl, but the
         * dialog is dismissed and the click reported either way.
         */
        private fun onSingleButtonClick(
            icon1: AopDialogInfo.Detail.Icon,
            context: Context,
            aopDialog: AopDialog,
            view: View
        ) {
            //跳转
            if (!icon1.jumpUrl.isNullOrEmpty()) {
                Router.getInstance().build(icon1.jumpUrl).navigation(context)

            }
            //关闭弹窗
            aopDialog.dismiss()
            //埋点上传
            aopDialog.reportClick("独按钮", icon1.iconText)
        }

        /**
         * Left of two text buttons, reported as left with the button text as click name.
         */
        private fun onLeftButtonClick(
            icon1: AopDialogInfo.Detail.Icon,
            context: Context,
            aopDialog: AopDialog,
            view: View
        ) {
            //跳转
            if (!icon1.jumpUrl.isNullOrEmpty()) {
                Router.getInstance().build(icon1.jumpUrl).navigation(context)
            }
            //关闭弹窗
            aopDialog.dismiss()
            //埋点上传
            aopDialog.reportClick("左", icon1.iconText)
        }

        private fun onRightButtonClick(
            icon2: AopDialogInfo.Detail.Icon,
            context: Context,
            aopDialog: AopDialog,
            view: View
        ) {
            //跳转
            if (!icon2.jumpUrl.isNullOrEmpty()) {
                Router.getInstance().build(icon2.jumpUrl).navigation(context)
            }
            //关闭弹窗
            aopDialog.dismiss()
            //埋点上传
            aopDialog.reportClick("右", icon2.iconText)
        }

        /**
         * The click type depends on icon2: with icon2 null the tap is reported under the
         * single-button label, otherwise as left. No click name is sent.
         */
        private fun onLeftIconClick(
            icon: AopDialogInfo.Detail.Icon,
            context: Context,
            aopDialog: AopDialog,
            detail: AopDialogInfo.Detail,
            view: View
        ) {
            //跳转
            if (!icon.jumpUrl.isNullOrEmpty()) {
                Router.getInstance().build(icon.jumpUrl).navigation(context)
            }
            //关闭弹窗
            aopDialog.dismiss()
            //埋点上传
            aopDialog.reportClick(if (detail.icon2 == null) "独按钮" else "左")
        }

        /**
         * Wired only when icon2 is present, and reported with a null click name, unlike the text
         * buttons.
         */
        private fun onRightIconClick(
            icon: AopDialogInfo.Detail.Icon,
            context: Context,
            aopDialog: AopDialog,
            view: View
        ) {
            //跳转
            if (!icon.jumpUrl.isNullOrEmpty()) {
                Router.getInstance().build(icon.jumpUrl).navigation(context)
            }
            //关闭弹窗
            aopDialog.dismiss()
            //埋点上传
            aopDialog.reportClick("右", null)
        }

        /**
         * Unlike the buttons, the picture dismisses only when pictureJumpUrl is non-empty. With no
         * URL the dialog stays open, yet the tap is still reported.
         */
        private fun onPictureClick(aopDialog: AopDialog, context: Context, view: View) {
            //跳转
            if (!aopDialog.detail.pictureJumpUrl.isNullOrEmpty()) {
                Router.getInstance().build(aopDialog.detail.pictureJumpUrl).navigation(context)
                //关闭弹窗
                aopDialog.dismiss()
            }
            //埋点上传
            aopDialog.reportClick("图片")
        }

        private fun onCloseClick(aopDialog: AopDialog, view: View) {
            //关闭弹窗
            aopDialog.dismiss()
            //埋点上传
            aopDialog.reportClick("默认关闭icon", "默认关闭")
        }
    }

    init {
        // Back presses and outside taps do not dismiss it, so closing goes through the handlers
        // below.
        dialog.setCancelable(false)

        //可关闭弹窗
        if (detail.closable == 1) {
            closeIcon.setOnClickListener {
                onCloseClick(this, it)
            }
            closeIcon.visibility = View.VISIBLE
        }

        //弹窗内容
        when (detail.type) {
            // Types 0 and 1 use the image container, and type 1 adds icon buttons. For a type
            // outside 0 to 3 this code makes neither container visible.
            0, 1 -> {
                imageContainer.visibility = View.VISIBLE
                //按钮
                if (detail.type == 1) {
                    imageButtonContainer.visibility = View.VISIBLE
                    // A missing icon1 leaves the left icon with no image or listener.
                    detail.icon1?.also { icon1 ->
                        ImageLoader.loadImage(leftIcon, icon1.iconUrl)
                        leftIcon.setOnClickListener {
                            onLeftIconClick(icon1, context, this, detail, it)
                        }
                    }
                    detail.icon2?.also { icon2 ->
                        rightIcon.visibility = View.VISIBLE
                        ImageLoader.loadImage(rightIcon, icon2.iconUrl)
                        rightIcon.setOnClickListener {
                            onRightIconClick(icon2, context, this, it)
                        }
                    }
                }
                //图片
                image.setOnClickListener {
                    onPictureClick(this, context, it)
                }
                ImageLoader.loadImage(image, detail.picture)
            }

            // Types 2 and 3 use the text container, and only type 2 gets buttons.
            2, 3 -> {
                textContainer.visibility = View.VISIBLE
                //按钮
                if (detail.type == 2) {
                    textButtonContainer.visibility = View.VISIBLE
                    // With both icons, the left and right text buttons are set. With icon2 null,
                    // the elvis branch puts icon1 on rightText as the single button. With icon1
                    // null no button is configured, although the container is visible.
                    detail.icon1?.also { icon1 ->
                        detail.icon2?.also { icon2 ->
                            leftText.text = icon1.iconText
                            leftText.visibility = View.VISIBLE
                            leftText.setOnClickListener {
                                onLeftButtonClick(icon1, context, this, it)
                            }
                            rightText.text = icon2.iconText
                            rightText.setOnClickListener {
                                onRightButtonClick(icon2, context, this, it)
                            }
                        } ?: rightText.let {
                            it.text = icon1.iconText
                            it.setOnClickListener {
                                // Here it is the clicked view, shadowing the outer rightText.
                                onSingleButtonClick(icon1, context, this, it)
                            }
                        }
                    }
                }
                //标题文本
                titleText.text = detail.textTitle
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, which aborts construction.
                titleText.setTextColor(Color.parseColor(detail.textTitleColour))
                //内容文本
                if (detail.textBodyStyle == 1) {
                    // Style 1 centres the body horizontally, and other values keep the layout's
                    // gravity.
                    contentText.gravity = Gravity.CENTER_HORIZONTAL
                }
                contentText.text = detail.textBody
                contentText.setTextColor(Color.parseColor(detail.textBodyColour))
            }

        }

        //弹窗生命周期
        addShowCallback {
            onShown(this)
        }

        addDismissCallback {
            onHidden()
        }

        //mgr注册
        PopupManager.getInstance().register(pageId, this, true)
    }

    //弹窗上传埋点
    fun reportClick(clickType: String? = null, clickName: String? = null) {
        val type = when (detail.type) {
            0 -> "仅图片"
            1 -> "图片+按钮"
            2 -> "文字+按钮"
            3 -> "仅文字"
            else -> null
        }
        EventTracker.trackPopupWindow(
            detail.pcId,
            detail.publishName,
            detail.productName,
            detail.fieldCode,
            type,
            detail.popupName,
            clickType,
            clickName
        )
    }

    /**
     * The view ids looked up above must exist in this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_aop
    }

    override fun onShow() {
        super.onShow()
        // Sets the shared flag here as well as in the show callback.
        dialogShow = true

    }


}
