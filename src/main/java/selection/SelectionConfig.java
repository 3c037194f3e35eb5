package selection;

import album.PickerBuilder;

/**
 * The album's current selection settings (SelectionConfig.getInstance()), as the album list reads
 * them: the picker builder that opened the album screen.
 */
public class SelectionConfig {

    public static PickerBuilder getInstance() {
        return PickerBuilder.current;
    }
}
