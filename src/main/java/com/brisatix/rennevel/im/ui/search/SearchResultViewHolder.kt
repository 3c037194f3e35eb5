/*
 * Holds the views of one search result row, found once when the holder is made; each is null if
 * the layout lacks its id.
 */
package com.brisatix.rennevel.im.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisatix.rennevel.R

/** The views of one im_search_result_item row. */
class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatar: ImageView? = itemView.findViewById(R.id.avatar)
    var nameView: TextView? = itemView.findViewById(R.id.nick)
    var timeView: TextView? = itemView.findViewById(R.id.time)
    var authIcon: ImageView? = itemView.findViewById(R.id.vtype)
    var subtitleView: TextView? = itemView.findViewById(R.id.last_message)
}
