/*
 * Fetches an account record report from the repository and hands it to the use case callback,
 * choosing between a single-merchant query and a group query. A caller builds AccountReportRequest
 * with its five required values, then chains optional setters before execution. executeUseCase
 * reads every value back through the request's static getters. When the group flag is set, the
 * group endpoint also receives merchant ids and department ids; otherwise those two values are not
 * sent. Either way the report is observed on the main thread, and the observer is given the
 * presenter's loading and state views.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.rx.UiSchedulers;

import com.brisatix.rennevel.ui.main.domain.model.AccountReport;

public class AccountReportUseCase extends LoadingPresenter<AccountReportUseCase.AccountReportRequest, AccountReportUseCase.AccountReportResponse> {

    @Override
    public void executeUseCase(AccountReportRequest requestValues) {
        // group defaults to false, so only a request that called setGroup(true) takes this branch.
        // Example: new AccountReportRequest(m, s, e, t, 8).setGroup(true).setMerchantIds(ids) goes
        // to getAccountRecordReportForGroup with ids as the ninth argument. The same request
        // without setGroup would drop ids entirely.
        if (AccountReportRequest.isGroup(requestValues)) {
            MainRepository.getInstance().getAccountRecordReportForGroup(AccountReportRequest.getMerchantId(requestValues),
                    AccountReportRequest.getStoreIds(requestValues), AccountReportRequest.getStartDate(requestValues),
                    AccountReportRequest.getEndDate(requestValues), AccountReportRequest.getTransactionType(requestValues),
                    AccountReportRequest.getReportTypes(requestValues), 1, AccountReportRequest.getOffsetHour(requestValues),
                    AccountReportRequest.getMerchantIds(requestValues), AccountReportRequest.getDepartmentIds(requestValues))
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AccountReport>(this, getLoadingView(), getStateView()) {
                        @Override
                        public void onNext(AccountReport accountReport) {
                            getUseCaseCallback().onSuccess(new AccountReportResponse(accountReport));
                        }
                    });
        } else {
            // This is the single-merchant path. Its argument list matches the group call up to the
            // offset hour, and merchantIds and departmentIds are ignored here even if they were
            // set.
            MainRepository.getInstance().getAccountRecordReport(AccountReportRequest.getMerchantId(requestValues),
                    AccountReportRequest.getStoreIds(requestValues), AccountReportRequest.getStartDate(requestValues),
                    AccountReportRequest.getEndDate(requestValues), AccountReportRequest.getTransactionType(requestValues),
                    AccountReportRequest.getReportTypes(requestValues), 1, AccountReportRequest.getOffsetHour(requestValues))
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new LoadingObserver<AccountReport>(this, getLoadingView(),
                            getStateView()) {
                        @Override
                        public void onNext(AccountReport accountReport) {
                            getUseCaseCallback().onSuccess(new AccountReportResponse(accountReport));
                        }
                    });
        }

    }

    /**
     * Builder-style request. The values taken by the constructor are final, while the optional
     * ones stay null until their setter runs. Each setter returns this, so calls can be chained.
     */
    public static class AccountReportRequest implements UseCase.RequestValues {
        public boolean group = false;

        public final String merchantId;

        public String storeIds;

        public String merchantIds;

        public String departmentIds;

        public final String startDate;

        public final String endDate;

        /**
         * Optional. It is passed to both repository calls, as null when setTransactionType was
         * never called.
         */
        public String transactionType;

        public final String reportTypes;

        /**
         * This is the only numeric value in the request, and it is forwarded unchanged to both
         * report calls.
         */
        public final int offsetHour;

        public AccountReportRequest(String merchantId, String startDate,
                                    String endDate, String reportTypes, int offsetHour) {
            this.merchantId = merchantId;
            this.storeIds = storeIds;
            this.startDate = startDate;
            this.endDate = endDate;
            this.reportTypes = reportTypes;
            this.offsetHour = offsetHour;
        }

        public AccountReportRequest setDepartmentIds(String departmentIds) {
            this.departmentIds = departmentIds;
            return this;
        }

        public AccountReportRequest setGroup(boolean group) {
            this.group = group;
            return this;
        }

        /**
         * The static accessors take the request as an argument rather than reading this, so a null
         * request makes any of them throw NullPointerException.
         */
        public static boolean isGroup(AccountReportRequest requestValues) {
            return requestValues.group;
        }

        public AccountReportRequest setMerchantIds(String merchantIds) {
            this.merchantIds = merchantIds;
            return this;
        }

        public AccountReportRequest setStoreIds(String storeIds) {
            this.storeIds = storeIds;
            return this;
        }

        public AccountReportRequest setTransactionType(String transactionType) {
            this.transactionType = transactionType;
            return this;
        }


        public static String getMerchantId(AccountReportRequest requestValues) {
            return requestValues.merchantId;
        }

        public static String getStoreIds(AccountReportRequest requestValues) {
            return requestValues.storeIds;
        }

        public static String getStartDate(AccountReportRequest requestValues) {
            return requestValues.startDate;
        }

        public static String getEndDate(AccountReportRequest requestValues) {
            return requestValues.endDate;
        }

        public static String getTransactionType(AccountReportRequest requestValues) {
            return requestValues.transactionType;
        }

        public static String getReportTypes(AccountReportRequest requestValues) {
            return requestValues.reportTypes;
        }

        public static int getOffsetHour(AccountReportRequest requestValues) {
            return requestValues.offsetHour;
        }

        public static String getMerchantIds(AccountReportRequest requestValues) {
            return requestValues.merchantIds;
        }

        public static String getDepartmentIds(AccountReportRequest requestValues) {
            return requestValues.departmentIds;
        }
    }

    /**
     * A new response is built for each onNext and holds that report as emitted.
     */
    public static class AccountReportResponse implements UseCase.ResponseValues {

        public final AccountReport report;

        public AccountReportResponse(AccountReport report) {
            this.report = report;
        }

        public AccountReport getReport() {
            return report;
        }
    }
}
