// Stand-in for Fotoapparat (not served by any registry): the focus modes a camera can have.
package io.fotoapparat.parameter;

public enum FocusMode {
    Fixed,
    Auto,
    ContinuousFocusPicture
}
