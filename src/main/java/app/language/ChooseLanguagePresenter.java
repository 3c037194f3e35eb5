/*
 * Connects the language-choice screen to its view model: the constructor gets the view model from
 * the fragment's provider, and updateLanguage passes the domain, API key and language codes
 * straight to it.
 */
package app.language;

import app.base.usecase.ActivityPresenter;
import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageFragment;
import com.brisatix.rennevel.ui.setting.chooseLanguage.ChooseLanguageViewModel;

import java.util.List;

public class ChooseLanguagePresenter extends ActivityPresenter<ChooseLanguageFragment> {

    public ChooseLanguageViewModel viewModel;

    public ChooseLanguagePresenter(ChooseLanguageFragment fragment) {
        super(fragment);
        viewModel = fragment.getViewModelProvider().get(ChooseLanguageViewModel.class);
    }

    public void updateLanguage(String domain, String apiKey, List<String> languageCodes) {
        viewModel.fetchLanguageSource(domain, apiKey, languageCodes);
    }


}
