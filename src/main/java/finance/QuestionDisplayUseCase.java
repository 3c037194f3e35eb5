/*
 * Queries getQuestionDisplay in the finance repository with the request's firstArg and secondArg,
 * in that order. Each FinanceQuestionIsDisplay result is wrapped in a QuestionDisplayResponse and
 * handed to the callback's onSuccess by a LoadingObserver tied to this presenter and its loading
 * view.
 */
package finance;

import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

/**
 * 功能描述: 问题是否显示
 */

public class QuestionDisplayUseCase extends LoadingPresenter<QuestionDisplayUseCase.QuestionDisplayRequest,
        QuestionDisplayUseCase.QuestionDisplayResponse>{

    public QuestionDisplayUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(QuestionDisplayUseCase.QuestionDisplayRequest requestValues) {

        FinanceRepository.getInstance().getQuestionDisplay(
                requestValues.firstArg,
                requestValues.secondArg
        ).subscribe(new LoadingObserver<FinanceQuestionIsDisplay>(QuestionDisplayUseCase.this, getLoadingView()) {
            @Override
            public void onNext(FinanceQuestionIsDisplay result) {
                getUseCaseCallback().onSuccess(new QuestionDisplayUseCase.QuestionDisplayResponse(result));
            }
        });

    }

    public static class QuestionDisplayRequest implements RequestValues {

        /**
         * Order matters: firstArg is sent as the first repository argument and secondArg as the
         * second. Neither string is checked for null or emptiness here.
         */
        public String firstArg;
        public String secondArg;

        public QuestionDisplayRequest(String firstArg, String secondArg) {
            this.firstArg = firstArg;
            this.secondArg = secondArg;
        }
    }

    public static class QuestionDisplayResponse implements ResponseValues {

        public final FinanceQuestionIsDisplay display;

        public QuestionDisplayResponse(FinanceQuestionIsDisplay display) {
            this.display = display;
        }

        public FinanceQuestionIsDisplay getDisplay() {
            return display;
        }
    }

}
