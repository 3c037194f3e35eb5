package app.syrovex;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.sound.diagnosis.guide.SyroVexFragment;

/**
 * Presenter for SyroVexFragment with nothing added to ActivityPresenter.
 */
public class SyroVexPresenter extends ActivityPresenter<SyroVexFragment> {

    public SyroVexPresenter(SyroVexFragment controller) {
        super(controller);
    }
}
