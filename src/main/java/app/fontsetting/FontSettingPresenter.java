/*
 * Binds a FontSettingFragment view to the base ActivityPresenter and adds no behaviour of its own.
 */
package app.fontsetting;

import com.brisatix.rennevel.ui.setting.common.font.FontSettingFragment;

import app.base.usecase.ActivityPresenter;

public class FontSettingPresenter extends ActivityPresenter<FontSettingFragment> {

    public FontSettingPresenter(FontSettingFragment view) {
        super(view);
    }

}
