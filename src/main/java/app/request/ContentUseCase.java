/*
 * Fetches a page of content for a placement code from ContentRepository and hands the Content to
 * the callback on the UI scheduler. The string constants are codes that callers pass as fieldCode.
 * ContentRequest fills in paging defaults depending on which constructor is used. The three
 * constructors set which loading and state views the base presenter gets, and executeUseCase hands
 * both to LoadingObserver.
 */
package app.request;

import api.ContentRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import rx.UiScheduler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.service.model.Content;

public class ContentUseCase extends LoadingPresenter<ContentUseCase.ContentRequest, ContentUseCase.ContentResult> {

    /**
     * Placement codes are sent unchanged as the field code. Their letter case varies, and the
     * repository receives each one exactly as written.
     */
    public static final String BALANCE_ACCOUNT_TOP = "balance_account_top";
    public static final String BALANCE_ACCOUNT_BANKCARDWALLET = "balance_account_bankcardwallet";
    public static final String BANKCARD_CHOOSE_CARD = "bankcard_choose_card";
    public static final String BANKCARD_WALLET_DISPLAY = "bankcard_wallet_display";
    public static final String BANKCARD_CHOOSE_ADDCARD = "bankcard_choose_addcard";
    public static final String CARDWALLET_TOP_TEXTLINK = "cardwallet_top_textlink";
    public static final String ADDCARD_INFO_TOP_TEXTLINK = "addcard_info_top_textlink";
    public static final String SOUNDSETTING_TOP = "soundsetting_top";
    public static final String ACCOUNTBOOK_TOP = "accountbook_top";
    public static final String ACCOUNT_TO_BE_CREDITED_BOTTOM = "account_to_be_credited_bottom";
    public static final String DEFAULT_WITHDRAWAL = "default_withdrawal";
    public static final String IMAGE_JUMP = "image_jump";

    public static final String YHHZ_SKZH_GGW = "yhhz_skzh_ggw";
    /**
     * Holds the same string as YHHZ_SKZH_GGW, so both constants select the same placement.
     */
    public static final String YHHZ_SKZH_GGW_ALT = "yhhz_skzh_ggw";
    public static final String SKZHTX = "skzhtx";
    public static final String D0MFQTX_TAB = "D0mfqtx";
    public static final String YHHZ_YHKGL_JSBKHD = "yhhz_yhkgl_jsbkhd";
    public static final String LIST_GUIDE = "list_guide";
    public static final String YHHZ_YHKGL_HD = "yhhz_yhkgl_hd";
    public static final String YHHZ_YHKGL_HD1 = "yhhz_yhkgl_hd1";
    public static final String DIGITAL_MORE = "digital_more";
    public static final String DIGITAL_AREA_MORE = "digital_area_more";
    public static final String APP_OPEN_SCREEN_AD = "AppOpenScreenAD";
    public static final String APP_OPEN_SCREEN_AD_FORCE = "AppOpenScreenADForce";
    public static final String OPEN_SCREEN = "OPEN_SCREEN";
    public static final String APP_HOME_SCREEN_AD = "AppHomeScreenAD";
    public static final String HOME_SCREEN_AD = "HOME_SCREEN_AD";
    public static final String APP_HOME_FEEDS = "AppHomeFeeds";
    public static final String HOME_FEEDS_TEXT = "HOME_FEEDS_TEXT";
    public static final String HOME_FEEDS_TEXTONEPIC_BIG = "HOME_FEEDS_TEXTONEPIC_BIG";
    public static final String HOME_FEEDS_TEXTONEPIC_SM = "HOME_FEEDS_TEXTONEPIC_SM";
    public static final String FINANCE_AUTO_ALERT1 = "finance_auto_alert1";
    public static final String FINANCE_AUTO_ALERT2 = "finance_auto_alert2";
    public static final String FINANCE_PIC_ALERT = "finance_picalert";
    public static final String PIC_POP = "pic_pop";
    public static final String FINANCE_BANNER1 = "finance_banner1";
    public static final String INSURANCE_BANNER = "insurance_banner";
    public static final String FINANCE_NOTICE1 = "finance_notice1";
    public static final String FINANCE_NOTICE2 = "finance_notice2";
    public static final String FINANCE_NOTICE3 = "finance_notice3";
    public static final String HEAD_INFO = "head_info";
    public static final String FINANCE_MYSERVICE = "finance_myservice";
    public static final String INSURANCE_BG = "insurance_bg";
    public static final String APP_TEXT_LINK = "app_text_link";

    /**
     * Four constructors; any field a constructor does not set stays null and is passed to the
     * repository as null.
     */
    public static class ContentRequest implements UseCase.RequestValues {
        public String fieldCode;
        public Integer page;
        public Integer pageSize;
        public String fieldStyle;
        public Boolean ignoreTime;

        /**
         * The only constructor that sets ignoreTime; every other constructor leaves it null.
         */
        public ContentRequest(String field_code, Integer page, Integer page_size, String field_style, Boolean ignore_time) {
            this.fieldCode = field_code;
            this.page = page;
            this.pageSize = page_size;
            this.fieldStyle = field_style;
            this.ignoreTime = ignore_time;
        }

        /**
         * page and pageSize are taken as given, including null, and ignoreTime stays null.
         */
        public ContentRequest(String field_code, Integer page, Integer page_size, String field_style) {
            this.fieldCode = field_code;
            this.page = page;
            this.pageSize = page_size;
            this.fieldStyle = field_style;
        }

        /**
         * pageSize defaults to 10 here.
         */
        public ContentRequest(String field_code, Integer page, String field_style) {
            this.fieldCode = field_code;
            this.page = page;
            this.fieldStyle = field_style;
            this.pageSize = 10;
        }

        /**
         * Requests the first page of 10 items. For example, new ContentRequest(code, style) gives
         * page 1, pageSize 10 and ignoreTime null.
         */
        public ContentRequest(String field_code, String field_style) {
            this.fieldCode = field_code;
            this.fieldStyle = field_style;
            this.page = 1;
            this.pageSize = 10;
        }

        /**
         * These static accessors take the request as an argument instead of reading from this;
         * executeUseCase reads every field through them.
         */
        public static String getFieldCode(ContentRequest request) {
            return request.fieldCode;
        }

        public static Integer getPage(ContentRequest request) {
            return request.page;
        }

        public static Integer getPageSize(ContentRequest request) {
            return request.pageSize;
        }

        public static String getFieldStyle(ContentRequest request) {
            return request.fieldStyle;
        }

        public static Boolean getIgnoreTime(ContentRequest request) {
            return request.ignoreTime;
        }
    }

    public static class ContentResult implements UseCase.ResponseValues {

        public final Content content;

        public ContentResult(Content content) {
            this.content = content;
        }

        public Content getContent() {
            return content;
        }
    }

    /**
     * Passes the five request fields to the repository in the order code, page, page size, style,
     * ignore-time. Both the loading view and the state view go to LoadingObserver.
     */
    @Override
    public void executeUseCase(ContentRequest requestValues) {
        ContentRepository
                .getInstance()
                .getContent(ContentRequest.getFieldCode(requestValues), ContentRequest.getPage(requestValues),
                        ContentRequest.getPageSize(requestValues), ContentRequest.getFieldStyle(requestValues), ContentRequest.getIgnoreTime(requestValues))
                .observeOn(UiScheduler.get())
                .subscribe(new LoadingObserver<Content>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(Content content) {
                        ContentUseCase.this.getUseCaseCallback().onSuccess(new ContentResult(content));
                    }
                });
    }

    public ContentUseCase() {
        super();
    }

    public ContentUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public ContentUseCase(LoadingView loadingView, StateLayout pullLayout) {
        super(loadingView, pullLayout);
    }
}
