/*
 * Offers named playback shortcuts that turn sound keys and amounts into tasks queued through
 * AudioManager.instance. The key chosen depends on a language code, either AudioManager's
 * currentLanguage or a code passed in, with "en" and "ms" handled apart from all others.
 */
package com.brisatix.rennevel.audio

import com.brisatix.rennevel.R

object SoundCues {
    // the language screen names it SoundCues.instance
    val instance: SoundCues get() = this

    fun playKeys(keys: List<String>) {
        AudioManager.instance.enqueueSound(preKeys = keys)
    }

    fun playKeysWithId(keys: List<String>, messageId: String) {
        AudioManager.instance.enqueueSound(messageId = messageId, preKeys = keys)
    }

    fun playCancelOrder(amount: String) {
        AudioManager.instance.enqueueSound(
            amount = amount,
            preKeys = arrayListOf("CANCEL_ORDER")
        )
    }

    fun playKaka() {
        AudioManager.instance.enqueueSound(preKeys = arrayListOf("KAKA"))
    }

    /**
     * With "en" or "ms" the amount follows the SUCCESS key; any other language, including the
     * empty currentLanguage before any switch, uses SQBPRE.
     */
    fun playSuccess(amount: String = "500") {
        val parts = if (AudioManager.instance.currentLanguage == "en") {
            arrayListOf("SUCCESS")
        } else if (AudioManager.instance.currentLanguage == "ms") {
            arrayListOf("SUCCESS")
        } else {
            arrayListOf("SQBPRE")
        }
        AudioManager.instance.enqueueSound(amount, preKeys = parts)
    }

    /**
     * Takes lg directly instead of currentLanguage, and returns the queued task's messageId, which
     * callers can match in play-complete listeners.
     */
    fun playSuccessFor(lg: String): String {
        val suc = if (lg == "en") {
            "en-SUCCESS"
        } else if (lg == "ms") {
            "ms-SUCCESS"
        } else {
            "SQBSUCCESS"
        }
        // When the controller has no sound under the prefixed key, playResource first supplies it
        // from a raw resource with its time value, so the queued key can refer to it.
        if (!AudioManager.instance.hasCachedSound(suc)) {
            if (suc == "en-SUCCESS") {
                AudioManager.instance.playResource(suc, R.raw.en_bayarlah_received, 1707)
            } else if (suc == "ms-SUCCESS") {
                AudioManager.instance.playResource(suc, R.raw.ms_bayarlah_terima, 1659)
            } else {
                AudioManager.instance.playResource(suc, R.raw.suc1, 2200)
            }
        }
        val task = AudioManager.instance.enqueueSound(preKeys = arrayListOf(suc))
        return task.messageId
    }

    /**
     * Same key choice as playSuccess, but with no amount, unlike playSuccessFor without the prefix
     * or resource check.
     */
    fun playSuccessDefault() {
        val suc = if (AudioManager.instance.currentLanguage == "en") {
            "SUCCESS"
        } else if (AudioManager.instance.currentLanguage == "ms") {
            "SUCCESS"
        } else {
            "SQBSUCCESS"
        }
        AudioManager.instance.enqueueSound(preKeys = arrayListOf(suc))
    }
}
