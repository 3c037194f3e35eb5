// Stand-in for Fotoapparat (not served by any registry): the flash modes a camera can have.
package io.fotoapparat.parameter;

public enum Flash {
    Off,
    On,
    Auto,
    AutoRedEye,
    Torch
}
