package com.brisatix.rennevel.ui.setting.sound.dialet.audiolg

import app.base.usecase.ActivityPresenter
import com.brisatix.arch.controller.IController

/** The presenter of the language screen: the screen switches languages through AudioManager itself. */
class AudioLanguageSelectPresenter(controller: IController) : ActivityPresenter<IController>(controller)
