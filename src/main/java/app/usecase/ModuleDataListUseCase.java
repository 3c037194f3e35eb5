/*
 * Loads a module data list for a module code from NewPageRepository and reports it on the Android
 * main thread as a Response. The only constructor needs a loading view, which is passed to
 * LoadingObserver with this presenter; error handling is left to LoadingObserver.
 */
package app.usecase;

import com.brisatix.ui.layout.ModuleDataList;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.NewPageRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class ModuleDataListUseCase extends LoadingPresenter<ModuleDataListUseCase.Request, ModuleDataListUseCase.Response> {

    /**
     * This is the only constructor, so every instance is created with a loading view.
     */
    public ModuleDataListUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The module code is passed unchanged; a null Request throws in getModuleCode before the
        // call.
        NewPageRepository.getInstance().getModuleOfField(ModuleDataListUseCase.Request.getModuleCode(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ModuleDataList>(this, getLoadingView()) {
                    @Override
                    public void onNext(ModuleDataList moduleDataList) {
                        getUseCaseCallback().onSuccess(new Response(moduleDataList));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {

        /**
         * Public and not final; the value read at execute time is what is sent.
         */
        public String moduleCode;

        public Request(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public static String getModuleCode(Request request) {
            return request.moduleCode;
        }

    }

    public static class Response implements UseCase.ResponseValues {
        public final ModuleDataList list;

        public Response(ModuleDataList list) {
            this.list = list;
        }

        public ModuleDataList getList() {
            return list;
        }

    }

}
