/*
 * Base for paged terminal config lists; it passes its paging setup to RecyclerPagePresenter
 * unchanged. Subclasses must handle a config selection, which receives both the config and its
 * checked position.
 */
package app.setting.sound3;

import android.content.Context;

import app.paging.MultiPagingHandler;

import app.pagination.LoadMoreView;
import app.pagination.RecyclerPagePresenter;

import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

public abstract class TerminalConfigListBase<R> extends RecyclerPagePresenter<R> {

    public TerminalConfigListBase(
            Context context
            , LoadMoreView contentView
            , MultiPagingHandler listOperation
            , int default_page_size_full) {
        super(context, contentView, listOperation, default_page_size_full);
    }

    public abstract void onTerminalConfigSelected(TerminalConfig config, int checkedPosition);
}
