package items;

import com.brisatix.rennevel.databinding.ItemNoneBinding;
import com.brisatix.rennevel.ui.main.home.component.vh.HomeSummaryEmptyVH;

import viewholder.ViewHolderSpec;

/**
 * A placeholder row: an empty frame that binds nothing.
 */
public class PlaceholderItemSpec extends ViewHolderSpec {

    public PlaceholderItemSpec() {
        super(HomeSummaryEmptyVH.class, ItemNoneBinding.class);
    }
}
