package items;

import com.brisatix.rennevel.databinding.ItemNoneBinding;
import com.brisatix.rennevel.ui.main.home.component.vh.NoneVH;

import viewholder.ViewHolderSpec;

/**
 * The row of an item that no view type claims: an empty frame that NoneVH hides.
 */
public class NoneItemSpec extends ViewHolderSpec {

    public NoneItemSpec() {
        super(NoneVH.class, ItemNoneBinding.class);
    }
}
