/*
 * Loads the first page of bank accounts and a list of promo texts in parallel, merges them into
 * one ordered card list, and delivers it on the Android main thread. Observable.zip pairs
 * emissions of the two sources by position, so the combiner runs only after both have emitted. The
 * combiner rebuilds the public bannerTexts map from the content records, keyed by bank name, and
 * then walks the cards. Default cards go to the front and set the holder name in AccountConfig,
 * while other cards get a promo banner when their bank has an entry.
 */
package bankcard;

import api.BankCardRepository;
import api.ContentRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import account.AccountConfig;

import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.BiFunction;

public class BankCardListWithBannerUseCase extends LoadingPresenter<BankCardListWithBannerUseCase.BankCardListWithBannerRequest,BankCardListWithBannerUseCase.BankCardListWithBannerResponse> {

    /**
     * Replaced with a fresh map on every combine, so it holds only the texts from the latest
     * content response.
     */
    public Map<String,String> bannerTexts;

    @Override
    public void execute(BankCardListWithBannerRequest bankCardListWithBannerRequest) {
        Observable.zip(BankCardRepository.getInstance().findMerchantBankAccounts(1),
                ContentRepository.getInstance().getContent("yhhz_yhkgl_hd", 1, 10,
                        "yhhz_yhkgl_hd1", false),
                new BiFunction<BankcardManageModel, Content, List<BankcardManageModel.RecordsBean>>() {
                    @Override
                    @NonNull
                    public List<BankcardManageModel.RecordsBean> apply(@NonNull BankcardManageModel bankcardManageModel, @NonNull Content content) throws Exception {
                        //解析获取banner文案
                        bannerTexts = new HashMap<>();
                        List<Content.Record> records = content.getRecords();
                        // Null or empty records leave bannerTexts empty; no card gets a banner,
                        // but the card list is still built.
                        if(records != null && records.size() > 0){
                            for(int i = 0;i < records.size();i++){
                                // A later record with the same bank_name overwrites an earlier
                                // one. The casts assume the extra values are Strings; otherwise
                                // the ClassCastException thrown in apply ends the zip with an
                                // error.
                                bannerTexts.put((String) records.get(i).getExtra().get("bank_name"),
                                        (String) records.get(i).getExtra().get("hd_wenan"));
                            }
                        }

                        //银行卡返回结果加上banner文案
                        List<BankcardManageModel.RecordsBean> cardList = bankcardManageModel.getRecords();
                        List<BankcardManageModel.RecordsBean> realCardList = new ArrayList<>();
                        // A null card list yields an empty list rather than null and leaves the
                        // holder name untouched.
                        if(cardList != null){
                            BankcardManageModel.RecordsBean defaultCard = null;
                            for(int i = 0;i < cardList.size();i++){
                                BankcardManageModel.RecordsBean card = cardList.get(i);
                                // A default_status of 1 marks a default card, which is inserted at
                                // index 0 and gets no promo banner. With several defaults, each
                                // one is inserted at the front, so the last one seen comes first.
                                // For example, [A default, B, C default] becomes [C, A, B], and
                                // C's holder is stored.
                                if(card.getDefault_status() == 1){
                                    realCardList.add(0,card);
                                    defaultCard = card;
                                }else{
                                    // containsKey is checked first, so a card whose bank has no
                                    // text keeps its existing banner instead of being set to null.
                                    if(bannerTexts.containsKey(card.getBank_name()))
                                        card.setPromoBanner(bannerTexts.get(card.getBank_name()));
                                    realCardList.add(card);
                                }
                            }
                            // The holder name is set only when at least one default card exists,
                            // and defaultCard holds the last default seen.
                            if(defaultCard != null){
                                //设置姓名
                                AccountConfig.getInstance().setHolder(defaultCard.getHolder());
                            }
                        }

                        return realCardList;
                    }
                })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoadingObserver<List<BankcardManageModel.RecordsBean>>(this) {
            @Override
            public void onNext(List<BankcardManageModel.RecordsBean> recordsBeans) {
                // Because of the observeOn above, onSuccess is called on the Android main thread.
                getUseCaseCallback().onSuccess(new BankCardListWithBannerResponse(recordsBeans));
            }
        });

    }

    /**
     * Has no fields because the account page (1) and the content query arguments are fixed inside
     * execute.
     */
    public static class BankCardListWithBannerRequest implements UseCase.RequestValues{

    }
    public static class BankCardListWithBannerResponse implements UseCase.ResponseValues {
        public BankCardListWithBannerResponse(List<BankcardManageModel.RecordsBean> records) {
            this.records = records;
        }

        public List<BankcardManageModel.RecordsBean> getRecords() {
            return records;
        }

        public List<BankcardManageModel.RecordsBean> records;

    }
}
