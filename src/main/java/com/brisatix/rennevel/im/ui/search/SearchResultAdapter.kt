/*
 * Shows search hits in a RecyclerView list, one row per SearchResult, with an avatar, a name, an
 * optional time, a subtitle and a verification icon. Depending on the item's type, either the name
 * or the subtitle goes through highlightKeyword. That method cuts long text to a one-line window
 * around the first keyword match, then colours and bolds each match. The row width limits are
 * computed in onCreateViewHolder and read later during binding, so binding relies on a view holder
 * having been created first. Callers set keyword and call setItems, and clicks go to the
 * registered OnItemClickListener2 with the current item and its position.
 */
package com.brisatix.rennevel.im.ui.search

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brisatix.rennevel.R
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum
import app.glide.ImageLoader
import app.resource.ScreenUtils
import click.SingleClick
import app.util2.TimeUtils
import java.util.regex.Pattern

class SearchResultAdapter(private val context: Context) :
    RecyclerView.Adapter<SearchResultViewHolder>() {
    /**
     * Widest pixel width a highlighted line may take. It stays 0 until onCreateViewHolder runs,
     * and until then any text with a positive measured width counts as too wide.
     */
    private var maxWidth = 0
    /**
     * Term that highlightKeyword matches literally and case-insensitively, with regex characters
     * quoted. The caller sets it before binding.
     */
    var keyword: String = ""
    private var items: List<SearchResult> = mutableListOf()
    private var onItemClickListener: OnItemClickListener2? = null
    /**
     * Rough count of 12dp characters that fit in maxWidth, used as the starting length of the
     * forward cut. It is recomputed in onCreateViewHolder.
     */
    private var charsPerLine: Int = 15
    private val ellipsis = "..."

    fun highlightKeyword(textView: TextView, text: String): ParcelableSpannableString {
        val spannable = SpannableString(text)
        val spannableKey = Pattern.compile(
            Pattern.quote(keyword),
            Pattern.CASE_INSENSITIVE
        )
        val searchMatcher = spannableKey.matcher(text)
        if (!searchMatcher.find()) {
            return ParcelableSpannableString(spannable)
        }
        var resultData = text
        val measureText = textView.paint.measureText(text)
        val start = searchMatcher.start()
        // Cut the text around the match so that it fits into one line
        if (measureText > maxWidth) {
            val stringBuilder = StringBuilder()
            // Two cases. If the text from the match onward is itself too wide, the start stays at
            // the match and the end grows. Otherwise the whole tail is kept and the start grows
            // backwards.
            if (textView.paint.measureText(text.substring(start)) > maxWidth) {
                // Begins two characters short of charsPerLine to leave room for the ellipsis. For
                // example, a match at 5 with charsPerLine 23 tries ends 26, 27 and so on, one
                // character at a time.
                var tempLength = start + charsPerLine - 2
                resultData = text.substring(start, tempLength.coerceAtMost(text.length))
                val sb2 = StringBuilder()
                sb2.append(resultData)
                // If the loop runs past the end of text without breaking, resultData keeps the
                // initial charsPerLine-based substring.
                while (tempLength <= text.length) {
                    stringBuilder.clear().append(text.substring(start, tempLength)).append(ellipsis)
                    // An exact fit keeps the version with the ellipsis. The first candidate that
                    // is too wide falls back to the previous one held in sb2, which has no
                    // ellipsis on the first pass.
                    if (textView.paint.measureText(stringBuilder.toString())
                            .compareTo(maxWidth.toFloat()) == 0
                    ) {
                        resultData = stringBuilder.toString()
                        break
                    }
                    if (textView.paint.measureText(stringBuilder.toString()) >= maxWidth) {
                        resultData = sb2.toString()
                        break
                    }
                    sb2.clear().append(
                        stringBuilder.toString()
                    )
                    tempLength++
                }
            } else {
                val sb3 = StringBuilder()
                resultData = text.substring(start, text.length)
                sb3.append(resultData)
                var i = start - 1
                // Prepends one preceding character per pass, so the kept text always ends at the
                // end of text and contains the match. The same exact-fit and overshoot rules apply
                // as in the forward case, but no ellipsis is added.
                while (i >= 0) {
                    stringBuilder.clear().append(text.substring(i))
                    if (textView.paint.measureText(stringBuilder.toString())
                            .compareTo(maxWidth.toFloat()) == 0
                    ) {
                        resultData = stringBuilder.toString()
                        break
                    }

                    if (textView.paint.measureText(stringBuilder.toString()) >= maxWidth) {
                        resultData = sb3.toString()
                        break
                    }
                    sb3.clear().append(stringBuilder.toString())
                    i--
                }
                // Every preceding character fitted, so sb3 holds the whole text.
                if (i < 0) {
                    resultData = sb3.toString()
                }
            }
        }
        val spannableHandle = SpannableString(resultData)
        // A blank keyword returns the cut text with no styling.
        if (TextUtils.isEmpty(keyword.trim())) {
            return ParcelableSpannableString(spannableHandle)
        }
        // Matches are searched again in the cut text because its offsets differ from the original.
        // Each span covers keyword.length characters from the match start.
        searchMatcher.reset(resultData)
        while (searchMatcher.find()) {
            val spanStart: Int = searchMatcher.start()
            if (spanStart >= 0) {
                val spanEnd: Int = spanStart + keyword.length
                spannableHandle.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.sui_color_mr
                        )
                    ), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableHandle.setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return ParcelableSpannableString(spannableHandle)
    }

    override fun onBindViewHolder(
        holder: SearchResultViewHolder,
        position: Int
    ) {
        ImageLoader.loadObjectCircle(
            holder.avatar,
            items[position].avatar,
            R.mipmap.ic_conversation_avatar_default
        ) // head portrait
        // Type 2 highlights the name and type 1 highlights the subtitle. Any other type shows both
        // as plain text.
        if (items[position].type == 2) {
            holder.nameView!!.setText(
                highlightKeyword(
                    holder.nameView!!,
                    items[position].content
                ).spannableString
            )
        } else {
            holder.nameView!!.text = items[position].content
        }
        // A null time hides the time view; otherwise TimeUtils formats it.
        if (null != items[position].time) {
            holder.timeView!!.visibility = View.VISIBLE
            holder.timeView!!.text = TimeUtils.formatTime(
                context,
                items[position].time!!
            )
        } else {
            holder.timeView!!.visibility = View.GONE
        }
        // NONE hides the icon. MERCHANT gets the orange badge, and any other auth type gets the
        // blue one.
        if (items[position].authType === SessionAuthTypeEnum.NONE) {
            holder.authIcon!!.visibility = View.GONE
        } else {
            holder.authIcon!!.setImageResource(
                if (items[position].authType === SessionAuthTypeEnum.MERCHANT) R.drawable.weex_im_id_orange else R.drawable.weex_im_id_blue
            )
            holder.authIcon!!.visibility = View.VISIBLE
        }
        if (items[position].subtitle != null) {
            holder.subtitleView!!.visibility = View.VISIBLE
            if (items[position].type == 1) {
                holder.subtitleView!!.text =
                    highlightKeyword(
                        holder.subtitleView!!,
                        items[position].subtitle!!
                    ).spannableString
            } else {
                holder.subtitleView!!.text = items[position].subtitle!!
            }
        } else {
            holder.subtitleView!!.visibility = View.GONE
        }
        // Each bind creates a new listener that captures this position. The item itself is looked
        // up only at click time.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    /**
     * Reads items and onItemClickListener from the adapter when clicked, so it reports whatever
     * list is current at that moment. Nothing happens if no listener is registered.
     */
    private class ItemClickListener(
        private val adapter: SearchResultAdapter,
        private val position: Int
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(view: View?) {
            if (adapter.onItemClickListener != null) {
                adapter.onItemClickListener!!.onItemClick(adapter.items[position], position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SearchResultViewHolder {
        // For example, a 1080px screen at density 3 gives 1080 - 240 = 840px for maxWidth, and 840
        // / 36 gives a charsPerLine of 23 after integer division.
        maxWidth =
            ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxTruncated(context, 80f)
        charsPerLine = maxWidth / ScreenUtils.dpToPxTruncated(context, 12f)
        val listItem = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.im_search_result_item, parent, false)
        return SearchResultViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list reference and redraws every row. The adapter keeps the caller's list
     * rather than copying it.
     */
    fun setItems(items: List<SearchResult>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener2) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener2 {
        fun onItemClick(item: SearchResult, position: Int)
    }
}
