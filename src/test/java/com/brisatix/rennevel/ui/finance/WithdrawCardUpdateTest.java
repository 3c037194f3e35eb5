package com.brisatix.rennevel.ui.finance;

import com.brisatix.rennevel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.network.UseCase;
import app.network.UseCaseHandler;
import app.notify.SignedInStart;
import bankcard.UpdateBankCardUseCase;
import server.BackendServerRunner;

import static org.junit.Assert.assertTrue;

/**
 * Updates a withdrawal card with a request built from the card's fields (the long constructor of
 * the update's request) as with one built from its model: the signed-in owner's update is sent to
 * the update endpoint, whose answer comes back to the caller (the stand-in serves no card update,
 * so it answers that the endpoint does not exist).
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawCardUpdateTest {

    @Test
    public void updateBuiltFromTheCardsFieldsIsSent() throws InterruptedException {
        MainActivity home = FinanceScreens.signedIn();
        Throwable[] answer = new Throwable[1];
        UseCaseHandler.getMainInstance().execute(new UpdateBankCardUseCase(home.getLoadingView()),
                new UpdateBankCardUseCase.Request(0, "bc1_3445", null, 1, "6228480012345678", "中国农业银行",
                        "13800000001", null, "中国农业银行北京海淀支行", "北京市 北京市", "05/2030"),
                new UseCase.UseCaseCallback<UpdateBankCardUseCase.Response>() {
                    @Override
                    public void onSuccess(UpdateBankCardUseCase.Response response) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        answer[0] = throwable;
                    }
                });
        SignedInStart.await(() -> answer[0] != null);
        assertTrue(answer[0].getMessage(), answer[0].getMessage().contains("updateMerchantBankAccountByApp"));
    }
}
