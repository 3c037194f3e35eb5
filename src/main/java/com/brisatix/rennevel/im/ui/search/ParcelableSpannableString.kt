/*
 * Wraps a SpannableString so it can be written into a Parcel or Bundle and read back as a new
 * SpannableString holding the same text and parcelable spans.
 */
package com.brisatix.rennevel.im.ui.search

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils

/** A highlighted search text that can be kept in a Bundle (its spans travel with it). */
class ParcelableSpannableString(val spannableString: SpannableString) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils writes the characters, then only those spans that are ParcelableSpan; other
        // spans are lost in the round trip.
        TextUtils.writeToParcel(spannableString, dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParcelableSpannableString> {
        /**
         * The CharSequence read back is copied into a fresh SpannableString, spans included.
         */
        override fun createFromParcel(source: Parcel): ParcelableSpannableString =
            ParcelableSpannableString(SpannableString(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)))

        override fun newArray(size: Int): Array<ParcelableSpannableString?> = arrayOfNulls(size)
    }
}
