/*
 * Reads how long an audio clip lasts by loading it into a MediaPlayer, taking its duration and
 * releasing the player. The type code decides how path is read: 0 a raw resource id (Int), 1 an
 * asset name, 2 a file path, and any other value a URI string.
 */
package app.audio2

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

object AudioDurationReader {
    fun getDuration(context: Context, path: Any, type: Int = 0): Long {
        val rawResource = 0
        val asset = 1
        val filePath = 2

        val mediaPlayer = when (type) {
            rawResource -> {
                // If the class of path does not match the type code, this cast throws
                // ClassCastException, and the same holds in each branch below.
                val check = path as Int
                MediaPlayer.create(context, check)
            }
            asset -> {
                val check = path as String
                MediaPlayer().apply {
                    val afd = context.assets.openFd(check)
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    afd.close()
                    prepare()
                }
            }
            filePath -> {
                val check = path as String
                MediaPlayer.create(context, Uri.fromFile(File(check)))
            }
            else -> {
                val check = path as String
                MediaPlayer.create(context, Uri.parse(check))
            }
        }

        // A null player from MediaPlayer.create gives 0, while the asset branch never yields null.
        val duration = mediaPlayer?.duration ?: return 0L
        mediaPlayer.release()
        return duration.toLong()
    }
}
