/*
 * Use case that loads the finance service switch rule from the repository and delivers it to the
 * use-case callback inside a response. The subscribing LoadingObserver is given this use case and
 * its loading view. Callers pass an empty request and read the rule through getRule.
 */
package app.finance2;

import com.brisatix.rennevel.data.model.finance.FinanceSwitchRule;

import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

/**
 * 服务开关的一些设定
 */
public class SwitchRuleUseCase extends LoadingPresenter<SwitchRuleUseCase.SwitchRuleRequest, SwitchRuleUseCase.SwitchRuleResponse> {
    public SwitchRuleUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SwitchRuleRequest requestValues) {
        FinanceRepository.getInstance().getSwitchRule()
                .subscribe(new LoadingObserver<FinanceSwitchRule>(this, getLoadingView()) {

                    @Override
                    public void onNext(FinanceSwitchRule result){
                        // Each emission produces its own callback, so a repository stream that
                        // emits more than once reports more than once.
                        getUseCaseCallback().onSuccess(new SwitchRuleResponse(result));
                    }
                });
    }

    public static class SwitchRuleRequest implements UseCase.RequestValues {

    }

    public static class SwitchRuleResponse implements UseCase.ResponseValues {
        
        public final FinanceSwitchRule rule;

        public SwitchRuleResponse(FinanceSwitchRule rule) {
            this.rule = rule;
        }

        public FinanceSwitchRule getRule() {
            return rule;
        }
    }
}
