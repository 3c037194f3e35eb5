/*
 * Loads the operation card list and flattens each top card's sub cards into one display list,
 * marking grouping, position, header, footer and box. A non-empty result is cached, and the list
 * is delivered on the Android main thread. onNext builds a fresh OperationCard holding only the
 * reshaped cards. onError falls back to the cached list and reports the error only when no cache
 * exists. Both the save and the read use the same OperationCardDataCache singleton, so a
 * successful load is what a later failed load serves.
 */
package app.accountbook.query;

import android.text.TextUtils;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.cache.OperationCardDataCache;
import com.brisatix.rennevel.ui.main.domain.model.OperationCard;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class OperationCardListUseCase extends LoadingPresenter<OperationCardListUseCase.RequestValues, OperationCardListUseCase.ResponseValue> {


    public String merchantHomeUrl = "https://shop-web-test3.example/home/index?token=: token&eruda=true&x-env-flag=test3";
    public String redPacketUrl = "https://bonus-web.example/#/?token=: token";
    public String merchantHomeUrlAlt = "https://shop-web-test2.example/home/index?token=: token&eruda=true&x-env-flag=test2";
    public String bannerImageUrl1 = "https://img.example/19/3403686d56a3397bd5e07a8de5bf13.png";
    public String bannerImageUrl2 = "https://img.example/1f/34e4840520444f4ad85296a7a0749b.png";
    public String bannerImageUrl3 = "https://img.example/05/773a4c75b8098e05be2344d08eb935.png";

    public OperationCardListUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MainRepository.getInstance().getOperationCardList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<OperationCard>(this) {
                    @Override
                    public void onNext(@NonNull OperationCard operationCard) {
                        // Only the cards list is set on this new object; nothing else from the
                        // response is copied into it.
                        OperationCard operationCard2 = new OperationCard();
                        List<OperationCard.Card> cards2 = new ArrayList<>();
                        List<OperationCard.Card> cards = operationCard.getCards();
                        // A null or empty cards list leaves cards2 empty. Nothing is cached in
                        // that case, but the callback still receives an OperationCard with an
                        // empty list.
                        if(cards!=null){
                            int cardsSize = cards.size();
                            if(cardsSize>0){
                                // Visible top cards are numbered 1, 2, 3… in list order, while
                                // invisible ones keep whatever position they arrived with.
                                // Example: [A visible, B invisible, C visible] gives A = 1 and C =
                                // 2, and B is not renumbered.
                                int position = 1;
                                int size=  cardsSize;
//                                上面的card loop
                                for(int i=0; i<size;i++){
                                    OperationCard.Card topCard = cards.get(i);
                                    if(!topCard.isInvisible()){
                                        topCard.setCardDisplayPosition(position++);
                                    }

                                    // A top card with null sub_fields is added itself, in the else
                                    // branch. A top card with an empty list adds neither itself
                                    // nor any sub card.
                                    List<OperationCard.Card> subStyleCards = topCard.getSub_fields();

                                    if(subStyleCards!=null){
                                        int subStyleCardsSize = subStyleCards.size();
                                        if(subStyleCardsSize>0){
                                            int size2 =  subStyleCardsSize;

                                            // These three flags are reset for every top card, so
                                            // the header, footer and box marks are decided per
                                            // group.
                                            boolean haveHeader = false;
                                            boolean haveFooter = false;
                                            boolean haveLcBox = false;

                                            for(int i2 = 0; i2 < size2; i2++){
                                                // Each sub card inherits the group's name, icon,
                                                // field id, timestamp, background colours and
                                                // display position. Sub cards of an invisible top
                                                // card therefore copy a position that was not
                                                // assigned in this pass.
                                                OperationCard.Card subStyleCard = subStyleCards.get(i2);

                                                //set 相应的值
                                                subStyleCard.setGroupName(topCard.getName());
                                                subStyleCard.setGroupIcon(topCard.getIcon());
                                                subStyleCard.setGroupCardFieldId(topCard.getField_id());
                                                subStyleCard.setGroupCard(true);
                                                subStyleCard.setGroupCardTimeTamp(topCard.getTimestamp());
                                                subStyleCard.setColor_bg_from(topCard.getColor_bg_from());
                                                subStyleCard.setColor_bg_to(topCard.getColor_bg_to());
                                                subStyleCard.setCardDisplayPosition(topCard.getCardDisplayPosition());

                                                //find style_code
                                                List<OperationCard.Card.Content> content = subStyleCard.getContent();
                                                // haveLcBox becomes true when any visible sub card's
                                                // first content entry has style code lc_box_new.
                                                // Later entries in the content list are not
                                                // examined.
                                                if(!subStyleCard.isInvisible()){
                                                    if(content != null){
                                                        if(content.size()>0){
                                                            if(TextUtils.equals(content.get(0).getStyle_code(), "lc_box_new")){
                                                                //find a lc_box_new
                                                                haveLcBox = true;
                                                            }
                                                        }
                                                    }
                                                }
                                                // topCard.isInvisible() does not change inside the
                                                // loop. Under a visible top card, the sub card at
                                                // index 0 is the header whatever its own visibility;
                                                // under an invisible top card, no sub card is.
                                                if(!haveHeader && !topCard.isInvisible()){
                                                    //header
                                                    subStyleCard.setGroupCardHeader(true);
                                                    haveHeader = true;
                                                }else{
                                                    subStyleCard.setGroupCardHeader(false);
                                                }
                                                // Sub cards take their top card's place in the
                                                // output; the top card itself is not added when it
                                                // has sub cards.
                                                cards2.add(subStyleCard);
                                            }
                                            //然后，倒着loop,找到style_code=lc_3des_new的就标记hasBox，并设置footer
                                            int size3 = subStyleCardsSize;
                                            // This reverse pass runs after haveLcBox is final, so
                                            // a lc_3des_new card is marked the same way whether it
                                            // comes before or after the lc_box_new card.
                                            for(int i3 = size3-1; i3 >=0;i3--){
                                                OperationCard.Card subStyleCard = subStyleCards.get(i3);
                                                List<OperationCard.Card.Content> content = subStyleCard.getContent();
                                                if(haveLcBox && !subStyleCard.isInvisible()){
                                                    if(content != null){
                                                        if(content.size()>0){
                                                            if(TextUtils.equals(content.get(0).getStyle_code(), "lc_3des_new")){
                                                                //find a lc_3des_new
                                                                subStyleCard.setTimestamp(subStyleCard.getTimestamp()+1);
                                                                List<OperationCard.Card.Content> list = content;
                                                                for (OperationCard.Card.Content value : list) {
                                                                    value.setHasBox(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Scanning from the end, the last visible sub card
                                                // becomes the footer and all others are cleared.
                                                // Example under a visible top card, with sub cards
                                                // [s0 invisible, s1 visible with lc_box_new, s2
                                                // visible with lc_3des_new, s3 invisible]: s0 is the
                                                // header, s2 gets timestamp + 1, hasBox and the
                                                // footer, and s1 and s3 get no footer.
                                                if(!haveFooter && !subStyleCard.isInvisible()){
                                                    //footer
                                                    subStyleCard.setGroupCardFooter(true);
                                                    haveFooter = true;
                                                }else{
                                                    subStyleCard.setGroupCardFooter(false);
                                                }
                                            }
                                        }
                                    }else {
                                        cards2.add(topCard);
                                    }

                                }


                            }
                        }

                        operationCard2.setCards(cards2);
                        // An empty result is not saved, so an earlier non-empty cache is not
                        // overwritten by an empty load.
                        if(!cards2.isEmpty()){
                            OperationCardDataCache.getInstance().saveOperationCard(operationCard2);
                        }
                        getUseCaseCallback().onSuccess(new ResponseValue(operationCard2));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The cached object is delivered as is, with no reshaping here; the copy
                        // saved by onNext was already reshaped.
                        OperationCard operationCard = OperationCardDataCache.getInstance().getOperationCard();
                        if (operationCard != null){
                            getUseCaseCallback().onSuccess(new ResponseValue(operationCard));
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        /**
         * Holds either the freshly reshaped list or, after a failed load, the cached one.
         */
        public OperationCard operationCard;

        public ResponseValue(OperationCard card) {
            this.operationCard = card;
        }

        public OperationCard getOperationCard() {
            return operationCard;
        }
    }
}
