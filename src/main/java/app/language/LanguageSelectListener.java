/*
 * Callback for a picked list entry, giving its position and language bean.
 */
package app.language;

import com.brisatix.rennevel.ui.setting.chooseLanguage.LanguageBean;

public interface LanguageSelectListener {
    void onItemSelected(int position, LanguageBean language);
}
