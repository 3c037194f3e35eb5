/*
 * Callback receiving the context, index and path of a chosen share target.
 */
package n20

import android.content.Context

interface ShareActionCallback {
    fun onSharePathChosen(context: Context, index: Int, path: String)
}
