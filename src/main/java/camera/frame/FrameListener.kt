package camera.frame

/**
 * Receives camera frames one at a time through process.
 */
interface FrameListener {
    /**
     * Receives a camera frame.
     *
     * @param frame the frame data.
     */
    fun process(frame: Frame)
}
