/*
 * Extension helpers for NV21 camera previews: frameBytes gives one preview frame's buffer size,
 * and verifyPreviewFormat throws unless the preview format is NV21.
 */
package camera.frame

import android.graphics.ImageFormat
import android.hardware.Camera

internal val Camera.Size.frameBytes: Int
    get() = this.computeFrameBytes()

internal fun Camera.Parameters.verifyPreviewFormat() {
    this.requireNv21Format()
}

/**
 * NV21 uses 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460800 bytes.
 */
private fun Camera.Size.computeFrameBytes(): Int = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8

private fun Camera.Parameters.requireNv21Format() {
    if (this.previewFormat != ImageFormat.NV21) {
        throw UnsupportedOperationException("Only NV21 preview format is supported")
    }
}
