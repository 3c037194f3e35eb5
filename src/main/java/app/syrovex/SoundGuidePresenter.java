/*
 * Presenter bound to a SoundGuideFragment, passed to the ActivityPresenter base; adds no behavior.
 */
package app.syrovex;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.sound.diagnosis.guide.SoundGuideFragment;

public class SoundGuidePresenter extends ActivityPresenter<SoundGuideFragment> {

    public SoundGuidePresenter(SoundGuideFragment controller) {
        super(controller);
    }
}
