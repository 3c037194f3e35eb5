package conversation;

import android.content.Context;
import android.view.View;

import com.brisatix.rennevel.im.db.model.IMSession;

import java.util.List;

import chat.ConversationActions;
import im.session.IMUXManager;
import list.adapter.ListAdapter;
import presenter.AdapterPresenter;

/**
 * Drives a conversation list: fills its adapter, switches between the list and its empty view,
 * and carries out the long-press action (the only one, "删除会话", deletes the conversation).
 * The page says what a click or a changed row does.
 */
public abstract class SessionController<T> implements AdapterPresenter<T>, ConversationActions {

    public final Context context;
    public ListAdapter<T> adapter;
    public View emptyView;
    public View errorView;

    public SessionController(Context context) {
        this.context = context;
    }

    public abstract void onItemClick(T data, int position);

    public abstract void onItemChanged(T data, int position);

    /** The view shown when the list is empty, and the one shown when loading it failed. */
    public void setEmptyView(View emptyView, View errorView) {
        this.emptyView = emptyView;
        this.errorView = errorView;
    }

    public void showContent() {
        setVisible(errorView, false);
        setVisible(emptyView, false);
    }

    @Override
    public void showEmpty() {
        setVisible(errorView, false);
        setVisible(emptyView, true);
    }

    @Override
    public void showLoading() {
        showContent();
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setAdapter(ListAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListResponse(List<T> result) {
        adapter.setItems(result);
        if (result == null || result.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onError(Throwable ex) {
        setVisible(emptyView, false);
        setVisible(errorView, true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSessionAction(IMSession session, int position) {
        IMUXManager.getInstance().deleteSession(session);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
