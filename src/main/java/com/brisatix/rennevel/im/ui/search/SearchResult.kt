package com.brisatix.rennevel.im.ui.search

import com.brisatix.rennevel.im.db.model.IMMessage
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum

/**
 * One row of the IM search results: a session (type 2, the keyword is in its name) or a message
 * (type 1, the keyword is in the subtitle, the message's text), with the session to open.
 */
data class SearchResult(
    val type: Int,
    val content: String,
    val avatar: Any?,
    val authType: SessionAuthTypeEnum,
    val subtitle: String?,
    val time: Long?,
    val sessionId: String,
    val message: IMMessage? = null
) {
    companion object {
        const val TYPE_MESSAGE = 1
        const val TYPE_SESSION = 2
    }
}
