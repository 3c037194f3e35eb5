// Stand-in for Fotoapparat (not served by any registry): where a camera's lens faces.
package io.fotoapparat.parameter;

public enum LensPosition {
    Back,
    Front
}
