/*
 * Renders one business order record in the home list and draws its label badge. bindData2 fills
 * the order layout from a BizOrderRes.Record: label, content, formatted pay time, expected income,
 * pay status, tag chips, and a click that opens the record's url through Router. createLabelShape
 * converts dp sizes to pixels for LabelShape, a Shape that paints a rounded body with a small tail
 * beneath it in two fixed colours. A fresh shape is built on every bind, and it is null whenever
 * the adapter has no fragment context.
 */
package com.brisatix.rennevel.ui.main.home.component.floworder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dateutil.DateUtils
import com.brisatix.rennevel.databinding.LayoutHomeOrderItemBinding
import com.brisatix.rennevel.databinding.LayoutHomeOrderItemTagBinding
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import text.TextTranslator
import router.Router
import java.util.Date
import amount.AmountFormatter
import app.resource.ScreenUtils
import app.util4.GradientUtil

class OrderVH(bind: ViewBinding, adapter: SUIAdapter<Any>) :
    SUIViewHolder(bind, adapter) {
    companion object {
        private fun openRecordUrl(
            item: Any,
            this_: LayoutHomeOrderItemBinding,
            v: View?
        ) {
            // The cast relies on the caller passing the bound record; any other type throws
            // ClassCastException.
            val order = item as BizOrderRes.Record
            Router.getInstance().build(order.url).navigate(this_.root.context)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData2(data: Any?) {
        // The context comes from the adapter's fragment; when it is null, createLabelShape returns
        // null and the label background is cleared below.
        val context = adapter.fragmentOrNull?.context
        val labelShape = createLabelShape(context)
        // Null data, a non-Record item, or a different binding skips all updates, so the row keeps
        // whatever an earlier bind left in its views.
        if (data != null && binding is LayoutHomeOrderItemBinding && data is BizOrderRes.Record) {
            (binding as LayoutHomeOrderItemBinding).run {
                val order = data
                // The three label views are toggled together; TextUtils.isEmpty treats null and
                // empty text alike.
                if (TextUtils.isEmpty(order.label)) {
                    labelBg.visibility = View.GONE
                    labelContent.visibility = View.GONE
                    vBarrier.visibility = View.GONE
                } else {
                    labelBg.visibility = View.VISIBLE
                    labelContent.visibility = View.VISIBLE
                    vBarrier.visibility = View.VISIBLE
                    labelBg.background = if (labelShape != null) ShapeDrawable(labelShape) else null
                    labelContent.text = order.label
                }
                content.text = order.content
                // Date reads payTime as epoch milliseconds, and the formatted result fills the
                // translated order-time template.
                TextTranslator.getInstance().setFormattedText(time, "下单时间：%s", DateUtils.dateTimeFormat.format(Date(order.payTime)))
                // expectedIncome reaches the formatter as its string form, so the formatter
                // receives whatever toString produces.
                amount.text = AmountFormatter.formatAmount(order.expectedIncome.toString())
                if (TextUtils.isEmpty(order.payStatus)) {
                    status.visibility = View.GONE
                } else {
                    status.visibility = View.VISIBLE
                    status.text = order.payStatus
                }
                // Clearing the listener matters because holders are recycled: without it, a row
                // with no url would still open the link of an earlier row.
                if (TextUtils.isEmpty(order.url)) {
                    rightArrow.visibility = View.GONE
                    root.setOnClickListener(null)
                } else {
                    rightArrow.visibility = View.VISIBLE
                    root.setOnClickListener { v -> openRecordUrl(data, this, v) }
                }
                // Old chips are removed first; otherwise each rebind of a recycled holder would
                // append another set.
                containerTag.removeAllViews()
                // map is used only to add one chip view per tag; a null tags list adds none.
                order.tags?.map {
                    val context1 = adapter.fragmentOrNull?.context
                    val tagBinding =
                        LayoutHomeOrderItemTagBinding.inflate(LayoutInflater.from(context1))
                    if (!TextUtils.isEmpty(it.backGroundColor)) {
                        // Passing the same colour as both gradient ends gives a single-colour
                        // background; a null result leaves the chip layout's own background.
                        val background = GradientUtil.createHorizontalGradient(
                            context1,
                            10f,
                            it.backGroundColor,
                            it.backGroundColor
                        )
                        if (background != null) {
                            tagBinding.root.background = background
                        }
                    }
                    tagBinding.tagContent.text = it.title
                    if (!TextUtils.isEmpty(it.color)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so one malformed colour makes the whole bind fail.
                        tagBinding.tagContent.setTextColor(Color.parseColor(it.color))
                    }
                    containerTag.addView(tagBinding.root)
                }
            }
        }
    }

    fun createLabelShape(context: Context?): Shape? {
        if (context == null) {
            return null
        }
        // Each size is converted to whole pixels and then widened to Float, because the Shape
        // draws in pixel coordinates.
        val width: Float = ScreenUtils.dpToPxTruncated(context, 15.5f).toFloat()
        val height: Float = ScreenUtils.dpToPxTruncated(context, 17f).toFloat()
        val tailWidth: Float = ScreenUtils.dpToPxTruncated(context, 3f).toFloat()
        val tailHeight: Float = ScreenUtils.dpToPxTruncated(context, 4f).toFloat()
        return LabelShape(width, height, tailWidth, tailHeight)
    }

    class LabelShape(
        width: Float,
        height: Float,
        tailWidth: Float,
        tailHeight: Float
    ) : Shape() {
        /**
         * Pixel sizes: the body reaches width plus half of height on the right and is height tall,
         * and the tail hangs below it.
         */
        private val width: Float
        private val height: Float
        private val tailWidth: Float
        private val tailHeight: Float
        /**
         * These paints are built once per shape; draw ignores the paint argument it receives and
         * uses them instead.
         */
        val topPaint: Paint
        val bottomPaint: Paint

        init {
            this.width = width
            this.height = height
            this.tailWidth = tailWidth
            this.tailHeight = tailHeight
            topPaint = Paint()
            topPaint.isAntiAlias = true
            // Assigning flags replaces every flag set so far with ANTI_ALIAS_FLAG alone; dithering
            // is set after this line, so it survives.
            topPaint.flags = Paint.ANTI_ALIAS_FLAG
            topPaint.style = Paint.Style.FILL
            topPaint.isDither = true
            topPaint.color = Color.parseColor("#365DB0")
            bottomPaint = Paint()
            bottomPaint.isAntiAlias = true
            bottomPaint.flags = Paint.ANTI_ALIAS_FLAG
            bottomPaint.style = Paint.Style.FILL
            bottomPaint.isDither = true
            bottomPaint.color = Color.parseColor("#264078")
        }

        override fun draw(canvas: Canvas, paint: Paint) {
            canvas.save()
            // The body path runs along the top edge to x = width, adds an arc on an oval height
            // wide centred on x = width, then returns down and along to the left edge.
            val topPath = Path()
            // 起点
            topPath.moveTo(0f, 0f)
            // 从上向右画一条水平线
            topPath.lineTo(width, 0f)
            // 右边半圆
            topPath.arcTo(
                RectF(width - height / 2, 0f, width + height / 2, height),
                270f,
                270f + 270f,
                true
            )
            // 底部线
            topPath.lineTo(0f, height)
            // 左边竖线
            topPath.lineTo(0f, 0f)
            // The tail is a right triangle under the body's bottom-left corner. For example, with
            // height 34, tailWidth 6 and tailHeight 8, its corners are (0,34), (6,34) and (6,42).
            val bottomPath = Path()
            bottomPath.moveTo(0f, height)
            bottomPath.lineTo(tailWidth, height)
            bottomPath.lineTo(tailWidth, height + tailHeight)
            bottomPath.close()
            // The body and tail are separate paths so that each fills with its own paint.
            canvas.drawPath(topPath, topPaint)
            canvas.drawPath(bottomPath, bottomPaint)
            canvas.restore()
        }
    }
}
