package app.presenter2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lifecycle.LifecycleListener;

/**
 * A list's paging: the first load asks for page 1, each load-more at the list's end for the next
 * page, and a refresh starts again from page 1.
 */
public class BaseLoadMorePresenterTest {

    @Test
    public void eachLoadMoreAsksForTheNextPage() {
        List<Integer> pages = new ArrayList<>();
        BaseLoadMorePresenter presenter = new BaseLoadMorePresenter(null, null) {
            @Override
            public void loadPage(int page, boolean notDisplayLoading, boolean integrate, boolean callbackOfRefreshing) {
                pages.add(page);
            }
        };
        presenter.setLoadMoreHelper(new LifecycleListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }
        });
        presenter.onLoadMore(true, false);
        presenter.onLoadMore(false, false);
        presenter.onLoadMore(false, true);
        presenter.onRefresh();
        presenter.onLoadMore(false, false);
        assertEquals(Arrays.asList(1, 2, 3, 1, 2), pages);
    }
}
