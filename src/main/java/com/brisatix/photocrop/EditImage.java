/*
 * Static helpers around the photo editor: they check whether the camera or storage permission
 * still has to be requested, open the system's picture chooser and read its answer, and carry the
 * editor's result across activities as a Parcelable. ActivityResult writes and reads its fields in
 * one fixed order, and that order is all that ties the two sides together.
 */
package com.brisatix.photocrop;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** The photo editor's helpers: permissions, the system's picture picker, and the editor's result. */
public final class EditImage {
    /** The request code of the system picker that the editor opens when it was given no picture. */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    /**
     * The private constructor is there because the class only holds static members.
     */
    private EditImage() {
    }

    /** The app declares the camera permission and it is not granted yet. */
    public static boolean isExplicitCameraPermissionRequired(Context context) {
        // Both conditions are needed, because a permission the manifest does not declare cannot be
        // granted at runtime, so it is never reported as required.
        return hasPermissionInManifest(context, Manifest.permission.CAMERA)
                && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    /** A content uri is read through the storage permission, which is not granted yet. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        // A file uri or any other non-content uri needs no permission here; only content uris are
        // checked.
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static void startPickImageActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The chooser answers the activity under PICK_IMAGE_CHOOSER_REQUEST_CODE, and the answer
        // is read with getPickImageResultUri.
        activity.startActivityForResult(Intent.createChooser(intent, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        // Null data, as on a cancelled pick, gives null.
        return data == null ? null : data.getData();
    }

    private static boolean hasPermissionInManifest(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app declares no permission, so that case
            // answers false instead of failing.
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the permission is treated as undeclared.
            return false;
        }
    }

    /** What the editor answers under "CROP_IMAGE_EXTRA_RESULT". */
    public static class ActivityResult extends EditImageView.CropResult implements Parcelable {

        public ActivityResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                              int rotation, Rect wholeImageRect, int sampleSize) {
            super(originalUri, uri, error, cropPoints, cropRect, rotation, wholeImageRect, sampleSize);
        }

        /**
         * This reads in exactly the order writeToParcel writes: original uri, uri, error, crop
         * points, crop rect, rotation, whole-image rect, sample size. Changing either order breaks
         * every result that is read back.
         */
        protected ActivityResult(Parcel in) {
            super(in.readParcelable(Uri.class.getClassLoader()), in.readParcelable(Uri.class.getClassLoader()),
                    (Exception) in.readSerializable(), in.createFloatArray(), in.readParcelable(Rect.class.getClassLoader()),
                    in.readInt(), in.readParcelable(Rect.class.getClassLoader()), in.readInt());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
            dest.writeFloatArray(getCropPoints());
            dest.writeParcelable(getCropRect(), flags);
            dest.writeInt(getRotation());
            dest.writeParcelable(getWholeImageRect(), flags);
            dest.writeInt(getSampleSize());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR lets Intent.getParcelableExtra rebuild the result, as CropManager.handleResult
         * does.
         */
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
