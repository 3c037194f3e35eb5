package com.brisatix.rennevel.core.pushTips;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The push-permission guide (/page/push_guide): its dialect entry is hidden for a merchant outside
 * the stand-in's dialect whitelist, as the presenter's check answers.
 */
@RunWith(BackendServerRunner.class)
public class PushTipsTest {

    @Test
    public void dialectEntryIsHiddenOutsideTheWhitelist() throws Exception {
        PushTipsActivity guide = TradeStart.open(PushTipsActivity.class, "/page/push_guide");
        View dialect = guide.findViewById(R.id.ll_dialect);
        SignedInStart.await(() -> dialect.getVisibility() == View.GONE);
    }
}
