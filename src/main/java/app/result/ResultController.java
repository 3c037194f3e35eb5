/*
 * Presenter bound to a camera ResultFragment, adding nothing beyond what ActivityPresenter
 * provides.
 */
package app.result;

import com.brisatix.rennevel.ui.camera.result.ResultFragment;

import app.base.usecase.ActivityPresenter;

public class ResultController extends ActivityPresenter<ResultFragment> {
    public ResultController(ResultFragment fragment) {
        super(fragment);
    }
}
