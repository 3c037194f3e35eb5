/*
 * Loads the app's placeholder list from LoginRepository.fetchPlaceholders and returns it in
 * FetchPlaceholdersResult; FetchPlaceholdersParams carries nothing. The subscription has no
 * observeOn, so the callback runs on whatever scheduler the repository stream uses. With no
 * LoadingView constructor, the loading view comes from the base class's default state.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import data.login.LoginRepository;

import java.util.List;

public class FetchPlaceholdersUseCase extends LoadingPresenter<FetchPlaceholdersUseCase.FetchPlaceholdersParams,
        FetchPlaceholdersUseCase.FetchPlaceholdersResult> {

    @Override
    public void executeUseCase(FetchPlaceholdersParams requestValues) {
        LoginRepository.getInstance().fetchPlaceholders().subscribe(
                new LoadingObserver<List<AppPlaceHolder>>(this, getLoadingView()) {
                    @Override
                    public void onNext(List<AppPlaceHolder> appPlaceHolders) {
                        getUseCaseCallback().onSuccess(new FetchPlaceholdersResult(appPlaceHolders));
                    }
                });
    }

    public static class FetchPlaceholdersParams implements UseCase.RequestValues {
    }

    public static class FetchPlaceholdersResult implements UseCase.ResponseValues {

        public final List<AppPlaceHolder> placeholders;

        public FetchPlaceholdersResult(List<AppPlaceHolder> appPlaceholders) {
            // Stores the list reference as received; getPlaceholders returns that same reference.
            placeholders = appPlaceholders;
        }

        public List<AppPlaceHolder> getPlaceholders() {
            return placeholders;
        }
    }
}
