/*
 * A message row holder that inflates R.layout.im_message_item_unknown with the avatar visible. It
 * binds nothing, because both its view setup and its content binding are empty.
 */
package im.chat.item;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class UnknownMessageItem extends MessageItemHolder {
    public UnknownMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isAvatarVisible() {
        return true;
    }

    @Override
    public void initContentViews() {

    }

    @Override
    public void bindContent() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.im_message_item_unknown;
    }
}
