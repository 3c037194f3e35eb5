/*
 * Hosts an EditImageView for cropping, hand drawing and mosaic painting, and returns the edited
 * image to the caller. onCreate reads the source Uri and options from the launch bundle. An empty
 * Uri starts the image picker, possibly after a camera permission request; otherwise the
 * read-storage permission is checked before the image loads. The picker and permission callbacks
 * both end in setImageUriAsync. View callbacks are attached only between onStart and onStop, and
 * saving ends in onCropImageComplete and finishWithResult. editMode and the two pen indices are
 * shared by the toolbar click listeners and applyEditMode.
 */
package com.brisatix.photocrop

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.brisatix.photocrop.databinding.ActivityEditImageBinding
import com.brisatix.photocrop.view.PenModeCircle

import java.io.File
import java.io.IOException

import app.resource.NavigationBarHelper
import app.resource.ScreenUtils
import util.StatusBarHelper

/**
 * 编辑图片页面
 */
open class EditImageActivity : AppCompatActivity(), EditImageView.OnSetImageUriCompleteListener,
    EditImageView.OnCropImageCompleteListener, EditImageView.OnCropWindowChangedListener {
    /**
     * Selected hand-write pen, from 0 to 4. It indexes both penModeViews and handWriteColors, and
     * is kept apart from maskPenIndex so each mode keeps its own selection when the user switches.
     */
    private var handWritePenIndex = 0
    /**
     * Selected mosaic pen, from 0 to 4. The stroke width is 4 + 2 * index dp, so index 3 gives 10
     * dp.
     */
    private var maskPenIndex = 0
    /**
     * Ring color given to every pen circle in setupControls.
     */
    private val ringColor = -0x116200

    //当前编辑模式
    private var editMode =EditImageView.EditMode.NONE

    /**
     * Holds the five circles built in setupControls, shared by both doodle modes. It stays empty
     * when neither mosaic nor hand writing is enabled, and then the loops in applyEditMode do
     * nothing.
     */
    private val penModeViews = ArrayList<PenModeCircle>()

    //重置按钮原始文字颜色
    private var resetTextColors: ColorStateList? = null
    /**
     * These are Long literals because 0xFF... values exceed the Int range. toInt() keeps the low
     * 32 bits, which form the ARGB color. The position of each color matches the pen circle index.
     */
    private val handWriteColors =
        listOf(0xFFFE5219, 0xFFF5A623, 0xFFF8E71C, 0xFF7ED321, 0xFF4A90E2)

    /**
     * 固定的图片源Uri.
     */
    private var sourceUri: Uri? = null


    /**
     * 包含在输入intent中的选项.
     */
    private lateinit var options: EditImageOptions


    /**
     * Inflated in onCreate. Every other member reads it, so none of them may run before onCreate.
     */
    private lateinit var binding:ActivityEditImageBinding


    //parse the intent and apply the fields to EditImageView

    @SuppressLint("NewApi")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        StatusBarHelper.setStatusBarDarkMode(this,true)
        NavigationBarHelper.setNavigationBarColor(this, R.color.photo_edit_bottom_bg)
        binding= ActivityEditImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 底部留出导航栏高度
        val navigationBarHeight = NavigationBarHelper.getNavigationBarHeight(this)
        // The 16 dp side padding is only applied when a navigation bar height is reported.
        if (navigationBarHeight > 0) {
            binding.rlBottom.setPadding(ScreenUtils.dpToPx(this,16f), 0, ScreenUtils.dpToPx(this,16f), navigationBarHeight)
        }

        // Without this bundle the method returns before options is set and before setupControls,
        // leaving the bare layout.
        val bundleExtra = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        if (bundleExtra == null) {
            return
        }

        //get ui options for crop view

        sourceUri = bundleExtra.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        // The !! throws if the bundle has no options.
        options = bundleExtra.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")!!

        // Only on first creation; after recreation no permission request or load is started here.
        if (bundle == null) {
            // An empty Uri means the user must pick or capture an image first.
            if (sourceUri == Uri.EMPTY) {
                if (EditImage.isExplicitCameraPermissionRequired(this)) {
                    // Request code 2011 is answered in onRequestPermissionsResult, which then
                    // opens the picker.
                    requestPermissions(arrayOf<String>("android.permission.CAMERA"),2011)
                } else {
                    EditImage.startPickImageActivity(this)
                }
            } else {
                if (EditImage.isReadExternalStoragePermissionsRequired(this, sourceUri!!)) {
                    requestPermissions(arrayOf<String>("android.permission.READ_EXTERNAL_STORAGE"), 201)
                } else {
                    // Posted to the view so the load runs after onCreate returns and the view is
                    // attached.
                    binding.editImageView.post{loadSourceImage()}
                }
            }
        }
        // Runs on every creation, so the toolbar is rebuilt after recreation too.
        setupControls()

    }

    @SuppressLint("NewApi")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Other result codes are ignored and the page stays open.
        if (requestCode == EditImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // A cancelled pick closes the page with RESULT_CANCELED.
            if (resultCode == RESULT_CANCELED) {
                cancelAndFinish()
            }
            if (resultCode == RESULT_OK) {
                // The picked Uri replaces sourceUri and goes through the same read-permission
                // check as a Uri passed in the bundle.
                sourceUri = EditImage.getPickImageResultUri(this, intent)
                if (EditImage.isReadExternalStoragePermissionsRequired(this, sourceUri!!)) {
                    requestPermissions(
                        arrayOf<String>("android.permission.READ_EXTERNAL_STORAGE"),
                        201
                    )
                } else {
                    binding.editImageView.setImageUriAsync(sourceUri)
                }
            }
        }
    }

    private fun loadSourceImage(){
        binding.editImageView.setImageUriAsync(sourceUri)
    }



    /**
     * After the default back handling, the caller is told the edit was cancelled.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        cancelAndFinish()
    }

    //region: Permissions

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 201 is the read-storage request made in onCreate and onActivityResult.
        if (requestCode == 201) {
            // Empty grantResults means the request was interrupted; anything but PERMISSION_GRANTED
            // closes the page.
            if (sourceUri == null || grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    R.string.crop_image_activity_no_permissions,
                    Toast.LENGTH_LONG
                ).show()
                cancelAndFinish()
            } else {
                binding.editImageView.setImageUriAsync(sourceUri)
            }
        }
        // The picker opens after the camera request whatever the grant result.
        if (requestCode==2011){
            EditImage.startPickImageActivity(this)
        }
    }

    //endregion

    public override fun onSetImageUriComplete(
        cropImageView: EditImageView?,
        uri: Uri?,
        exc: Exception?
    ) {
        // On success the optional initial crop rectangle and rotation from options are applied to
        // the freshly loaded image.
        if (exc == null) {
            val rect = options.initialCropWindowRectangle
            if (rect != null){
                binding.editImageView.setCropRect(rect)
            }
            val rotation = options.initialRotation
            // A rotation of -1 or less leaves the loaded rotation unchanged.
            if (rotation > -1){
                binding.editImageView.setRotatedDegrees(rotation)
            }
        } else {
            // A load error closes the page at once with sample size 1 and the error result code.
            finishWithResult(null, exc, 1)
        }
    }


    public override fun onCropImageComplete(
        cropImageView: EditImageView?,
        result: EditImageView.CropResult?
    ) {
        // A null result is ignored and the page stays open.
        if (result != null) {
            finishWithResult(result.uri, result.error, result.sampleSize)
        }
    }

    public override fun onCropWindowChanged() {
        // Reset is enabled only while the crop differs from its initial state.
        binding.tvReset.isEnabled = binding.editImageView.isCropChanged()
        if (binding.tvReset.isEnabled) {
            // The colors are saved on the first reset click. Before that, resetTextColors is null
            // and the current color is kept.
            resetTextColors?.let { binding.tvReset.setTextColor(it) }
        }
    }

    /**
     * Listeners are attached only while started, so view events during onStop-onStart gaps never
     * reach this activity.
     */
    public override fun onStart() {
        super.onStart()
        binding.editImageView.setOnSetImageUriCompleteListener(this)
        binding.editImageView.setOnCropImageCompleteListener(this)
        binding.editImageView.setOnCropWindowChangedListener(this)
    }

    public override fun onStop() {
        super.onStop()
        binding.editImageView.setOnSetImageUriCompleteListener(null)
        binding.editImageView.setOnCropImageCompleteListener(null)
        binding.editImageView.setOnCropWindowChangedListener(null)
    }

    /**
     * Positive or negative degrees are passed straight to the view.
     */
    fun rotateImage(degrees: Int) {
        binding.editImageView.rotateImage(degrees)
    }

    fun finishWithResult(uri: Uri?, exc: Exception?, sampleSize: Int) {
        // Any error is returned with result code CropManager.RESULT_ERROR.
        setResult(if (exc == null) RESULT_OK else CropManager.RESULT_ERROR, buildResultIntent(uri, exc, sampleSize))
        // The result intent is built before finish, while the view still holds the crop state.
        finish()
    }

    /**
     * 编辑图片取消编辑，直接退出页面
     */
    fun cancelAndFinish(){
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * 初始化编辑工具条
     */
    private fun setupControls() {


        // Five pen circles are built only when a doodle mode is enabled; each click listener
        // captures its own index i.
        if (options.mosaicEnabled || options.handWriteEnabled){
            for (i in 0..4){
                val penCircle=PenModeCircle(this)
                val params=LinearLayout.LayoutParams(ScreenUtils.dpToPx(this,40f),ScreenUtils.dpToPx(this,40f))
                params.gravity= Gravity.CENTER_VERTICAL
                penCircle.layoutParams=params
                penCircle.setRingColor(ringColor)
                penCircle.setRingWith(ScreenUtils.dpToPx(this,2f))
                penCircle.setOnClickListener {
                    // Hand-write pens differ only in color; the width is fixed at 4 dp.
                    if (editMode==EditImageView.EditMode.HAND_WRITE){
                        // The previously selected circle is cleared before the index moves.
                        penModeViews[handWritePenIndex].setSelect(false)
                        penModeViews[handWritePenIndex].invalidate()
                        handWritePenIndex=i

                        binding.editImageView.setCurrentPaintColor(handWriteColors[handWritePenIndex].toInt())
                        binding.editImageView.setCurrentPaintWidth(ScreenUtils.dpToPx(this,4f))
                    }else if (editMode==EditImageView.EditMode.MOSAIC){
                        penModeViews[maskPenIndex].setSelect(false)
                        penModeViews[maskPenIndex].invalidate()
                        maskPenIndex=i

                        binding.editImageView.setCurrentPaintColor(0xffffffff.toInt())
                        binding.editImageView.setCurrentPaintWidth(ScreenUtils.dpToPx(this,4f+i*2))
                    }

                    // Runs in every mode, but the circles are only visible in hand-write and
                    // mosaic mode because applyEditMode hides their container otherwise.
                    penCircle.setSelect(true)
                    penCircle.invalidate()

                }
                penCircle.invalidate()

                binding.llDoodleStyleGroup.addView(penCircle)
                penModeViews.add(penCircle)
            }
        }

        binding.tvCancel.setOnClickListener {
            cancelAndFinish()
        }
        binding.ivRotateInverse.setOnClickListener {
            // The same step as ivRotateAlong, in the opposite direction.
            rotateImage(-options.rotationDegrees)
        }
        binding.tvReset.setOnClickListener {
            binding.editImageView.resetCropRect()
            binding.tvReset.isEnabled = false
            // The original colors are captured once, before the button is greyed out, so
            // onCropWindowChanged can restore them.
            if (resetTextColors == null) resetTextColors = binding.tvReset.textColors
            binding.tvReset.setTextColor(ContextCompat.getColor(this,R.color.crop_color_white_33))
        }
        binding.ivRotateAlong.setOnClickListener {
            rotateImage(options.rotationDegrees)
        }
        binding.tvComplete.text=options.completeText
        binding.tvComplete.setOnClickListener {
            saveCroppedImage()
        }

        binding.llCrop.setOnClickListener {
            // Tapping the active mode does nothing, so the pen settings are not reapplied.
            if (editMode==EditImageView.EditMode.CROP) return@setOnClickListener
            applyEditMode(EditImageView.EditMode.CROP)
        }

        binding.llCrop.visibility=if (options.cropEnabled) View.VISIBLE else View.GONE
        binding.llHandWrite.visibility=if (options.handWriteEnabled) View.VISIBLE else View.GONE
        binding.llMosaic.visibility=if (options.mosaicEnabled) View.VISIBLE else View.GONE

        binding.llHandWrite.setOnClickListener {
            if (editMode==EditImageView.EditMode.HAND_WRITE) return@setOnClickListener

            // applyEditMode runs first so the view is in hand-write mode before the paint is set.
            applyEditMode(EditImageView.EditMode.HAND_WRITE)
            binding.editImageView.setCurrentPaintColor(handWriteColors[handWritePenIndex].toInt())
            binding.editImageView.setCurrentPaintWidth(ScreenUtils.dpToPx(this,4f))

        }
        binding.llMosaic.setOnClickListener {
            if (editMode==EditImageView.EditMode.MOSAIC) return@setOnClickListener

           // The mosaic width is restored from maskPenIndex, so the last chosen size survives mode
           // switches.
           applyEditMode(EditImageView.EditMode.MOSAIC)
            binding.editImageView.setCurrentPaintColor(0xffffffff.toInt())
            binding.editImageView.setCurrentPaintWidth(ScreenUtils.dpToPx(this,4f+maskPenIndex*2))
        }
        binding.ivUndo.setOnClickListener {
            binding.editImageView.undo()
        }

        // The initial mode is the first enabled one, in the order crop, hand write, mosaic,
        // otherwise NONE.
        editMode= if (options.cropEnabled){
            EditImageView.EditMode.CROP
        }else if (options.handWriteEnabled){
            EditImageView.EditMode.HAND_WRITE
        }else if (options.mosaicEnabled){
            EditImageView.EditMode.MOSAIC
        }else{
            EditImageView.EditMode.NONE
        }

        // The crop button is shown only when the page starts in CROP mode, which happens exactly
        // when cropping is enabled.
        binding.llCrop.visibility= if (editMode!=EditImageView.EditMode.CROP) View.GONE else View.VISIBLE

        applyEditMode(editMode)
        // The same paint setup as the click listeners, applied for the starting mode.
        if (editMode==EditImageView.EditMode.HAND_WRITE){
            binding.editImageView.setCurrentPaintColor(handWriteColors[handWritePenIndex].toInt())
            binding.editImageView.setCurrentPaintWidth(ScreenUtils.dpToPx(this,4f))
        }else if (editMode==EditImageView.EditMode.MOSAIC){
            binding.editImageView.setCurrentPaintColor(0xffffffff.toInt())
            binding.editImageView.setCurrentPaintWidth(ScreenUtils.dpToPx(this,4f+maskPenIndex*2))
        }
    }

    /**
     * Records the mode, switches the crop panel and pen row, updates the icon and label of each
     * enabled tool, and restyles the pen circles. Finally it hands the mode to the view, showing
     * the crop overlay only in CROP mode.
     */
    private fun applyEditMode(mode: EditImageView.EditMode) {
        editMode=mode

        binding.llPanelCrop.visibility=if (mode==EditImageView.EditMode.CROP) View.VISIBLE else View.GONE
        binding.rlDoodleStyleContainer.visibility=if (editMode==EditImageView.EditMode.HAND_WRITE || editMode==EditImageView.EditMode.MOSAIC) View.VISIBLE else View.GONE

        if (options.cropEnabled){
            binding.ivCrop.setImageResource(if (editMode==EditImageView.EditMode.CROP) R.drawable.icon_crop_selected else R.drawable.icon_crop)
            binding.tvCrop.isEnabled=editMode==EditImageView.EditMode.CROP
        }
        if (options.handWriteEnabled){
            binding.ivHandWrite.setImageResource(if(editMode==EditImageView.EditMode.HAND_WRITE)R.drawable.icon_hand_write_selected else R.drawable.icon_hand_write)
            binding.tvHandWrite.isEnabled=editMode==EditImageView.EditMode.HAND_WRITE
        }
        if (options.mosaicEnabled){
            binding.ivMosaic.setImageResource(if(editMode==EditImageView.EditMode.MOSAIC)R.drawable.icon_mask_selected else R.drawable.icon_mask)
            binding.tvMosaic.isEnabled=editMode==EditImageView.EditMode.MOSAIC
        }

        // In hand-write mode each circle is drawn as a 9 dp dot in its own color.
        if (editMode==EditImageView.EditMode.HAND_WRITE){
            for (i in penModeViews.indices){
                val penCircle=penModeViews[i]
                penCircle.setInside(false)
                penCircle.setCircleColor(handWriteColors[i].toInt())
                penCircle.setCircleR(ScreenUtils.dpToPx(this,9f))
                penCircle.setSelect(i==handWritePenIndex)

                penCircle.invalidate()
            }
        }else if(editMode==EditImageView.EditMode.MOSAIC){
            // In mosaic mode each circle is white and its radius tracks the stroke width, for
            // example i = 4 gives 12 dp.
            for (i in penModeViews.indices){
                val penCircle=penModeViews[i]
                penCircle.setInside(true)
                penCircle.setCircleColor(0xffffffff.toInt())
                penCircle.setCircleR(ScreenUtils.dpToPx(this,4f+i*2))
                penCircle.setSelect(i==maskPenIndex)

                penCircle.invalidate()
            }
        }

        binding.editImageView.setEditMode(editMode)
        binding.editImageView.setShowCropOverlay(editMode==EditImageView.EditMode.CROP)
    }

    fun tintMenuIcon(menu: Menu, id: Int, color: Int) {

        val item: MenuItem? = menu.findItem(id)
        // A missing item or icon is skipped, and any failure while tinting is swallowed.
        item?.let {
            val icon: Drawable? = it.icon
            if (icon != null) {
                try {
                    icon.mutate() // 防止影响其他菜单项
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    it.setIcon(icon)
                } catch (e: Exception) {
                    // 着色失败时忽略
                }
            }
        }
    }

    /**
     * Execute crop image and save the result to output uri.
     */
    fun saveCroppedImage() {
        // With noOutputImage the page finishes with RESULT_OK and a null output Uri, without
        // saving.
        if (options.noOutputImage) {
            finishWithResult(null, null, 1)
        } else {
            // Reading outputUri may create a new temp file on each read.
            val outputUri = this.outputUri
            // Saving runs asynchronously; its result arrives through onCropImageComplete, which
            // calls finishWithResult.
            binding.editImageView.saveCroppedImageAsync(
                outputUri,
                options.outputCompressFormat,
                options.outputCompressQuality,
                options.outputRequestWidth,
                options.outputRequestHeight,
                options.outputRequestSizeOptions
            )
        }
    }

    /**
     * Get Android uri to save the cropped image into.<br></br>
     * Use the given in options or create a temp file.
     */
    val outputUri: Uri?
        get() {
            // A null or empty Uri in options means a temp file named "cropped…" is created in
            // cacheDir.
            val uri=options.outputUri
            if (uri == null || uri == Uri.EMPTY) {

                try {
                    // JPEG gives .jpg, PNG gives .png, and any other format gives .webp.
                    val ext = if (options.outputCompressFormat == Bitmap.CompressFormat.JPEG) {
                        ".jpg"
                    } else if (options.outputCompressFormat == Bitmap.CompressFormat.PNG) {
                        ".png"
                    } else {
                        ".webp"
                    }
                    return Uri.fromFile( File.createTempFile("cropped", ext, cacheDir));
                } catch (e: IOException) {
                    // The IOException is rethrown unchecked, so a failed temp file stops the save.
                    throw RuntimeException("Failed to create temp file for output image", e);
                }
            } else {
                return uri;
            }
        }

    /**
     * Get intent to result the cropped image with crop points in result extras.
     *
     * @param uri          the uri where the result image is saved at
     * @param exc          the error that occurred during cropping
     * @param sampleSize   the sample size used during bitmap decoding
     */
    fun buildResultIntent(uri: Uri?, exc: Exception?, sampleSize: Int): Intent {
        // Bundles the loaded image Uri, the output Uri, the error, and the crop points, rectangle,
        // rotation and whole-image rectangle read from the view, plus the sample size.
        val result = EditImage.ActivityResult(
            binding.editImageView.imageUri,
            uri,
            exc,
            binding.editImageView.cropPoints,
            binding.editImageView.cropRect,
            binding.editImageView.rotatedDegrees,
            binding.editImageView.wholeImageRect,
            sampleSize
        );

        val intent = Intent()
        // Copying the launch extras returns the caller's input bundle alongside the result.
        intent.putExtras(getIntent());
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }
}
