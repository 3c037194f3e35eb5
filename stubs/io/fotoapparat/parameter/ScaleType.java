// Stand-in for Fotoapparat (not served by any registry): how the preview fills the camera view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
