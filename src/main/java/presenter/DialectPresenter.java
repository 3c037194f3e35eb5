package presenter;

import com.brisatix.rennevel.ui.setting.sound.dialet.DialectFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import app.base.usecase.ActivityPresenter;

/**
 * The dialect screen's actions: the voice that payments are spoken in, and the removal of a
 * recorded voice.
 */
public class DialectPresenter extends ActivityPresenter<DialectFragment> {

    public DialectPresenter(DialectFragment controller) {
        super(controller);
    }

    /** Makes the dialect (a new Dialect is the built-in voice) the one in use. */
    public void apply(Dialect dialect) {
        SoundPreferences.getInstance().saveDialect(dialect);
        SoundPreferences.getInstance().setPersonDefaultSoundId(String.valueOf(dialect.getId()));
        refresh();
    }

    /** Makes the recorded voice the one in use. */
    public void apply(PersonSound sound) {
        SoundPreferences.getInstance().savePersonSound(sound);
        SoundPreferences.getInstance().setPersonDefaultSoundId(sound.getId());
        refresh();
    }

    /** Removes the recorded voice at the server; the view model's delete result reloads the lists. */
    public void download(String packageName, long voiceId) {
        getController().viewModel.deletePersonSound(getController().getLoadingView(), voiceId);
    }

    private void refresh() {
        getController().viewModel.getRefreshFlagLiveData().postValue(true);
    }
}
