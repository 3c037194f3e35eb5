package com.brisatix.rennevel.ui.setting.sound.dialet.audiolg;

import app.base.usecase.ActivityPresenter;

/** The language screen's presenter: the fragment keeps the choice itself, through AudioManager. */
public class AudioLanguageSelectPresenter extends ActivityPresenter<AudioLanguageSelectFragment> {

    public AudioLanguageSelectPresenter(AudioLanguageSelectFragment controller) {
        super(controller);
    }
}
