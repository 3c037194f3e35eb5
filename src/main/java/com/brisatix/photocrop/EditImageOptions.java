package com.brisatix.photocrop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** What the photo editor (EditImageActivity) offers and how it writes its result. */
public class EditImageOptions implements Parcelable {
    public boolean cropEnabled;
    public boolean handWriteEnabled;
    public boolean mosaicEnabled;
    /** The crop window when the picture has loaded; null keeps the whole picture. */
    public Rect initialCropWindowRectangle;
    /** -1: the picture is not turned when it has loaded. */
    public int initialRotation = -1;
    /** One tap of a rotate button turns the picture by this much. */
    public int rotationDegrees = 90;
    public String completeText = "完成";
    /** Only the crop window is answered; no file is written. */
    public boolean noOutputImage;
    /** Where the result is written; null: a temp file of the editor's cache. */
    public Uri outputUri;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public EditImageView.RequestSizeOptions outputRequestSizeOptions = EditImageView.RequestSizeOptions.NONE;

    public EditImageOptions() {
    }

    protected EditImageOptions(Parcel in) {
        cropEnabled = in.readByte() != 0;
        handWriteEnabled = in.readByte() != 0;
        mosaicEnabled = in.readByte() != 0;
        initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
        rotationDegrees = in.readInt();
        completeText = in.readString();
        noOutputImage = in.readByte() != 0;
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        outputRequestSizeOptions = EditImageView.RequestSizeOptions.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (cropEnabled ? 1 : 0));
        dest.writeByte((byte) (handWriteEnabled ? 1 : 0));
        dest.writeByte((byte) (mosaicEnabled ? 1 : 0));
        dest.writeParcelable(initialCropWindowRectangle, flags);
        dest.writeInt(initialRotation);
        dest.writeInt(rotationDegrees);
        dest.writeString(completeText);
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditImageOptions> CREATOR = new Creator<EditImageOptions>() {
        @Override
        public EditImageOptions createFromParcel(Parcel in) {
            return new EditImageOptions(in);
        }

        @Override
        public EditImageOptions[] newArray(int size) {
            return new EditImageOptions[size];
        }
    };
}
