/*
 * Light fragment that titles its toolbar from the arguments. moduleName is used when present, and
 * then certain "from" values override it with fixed titles. It runs after LightFragment's styling,
 * so the layout must provide inc_toolbar, and it does nothing when the fragment has no arguments.
 */
package com.brisatix.rennevel.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import mvp.BasePresenter;

public abstract class TitleFragment<T extends BasePresenter> extends LightFragment<T> {

    @Override
    public void onContentViewReady(View view) {
        super.onContentViewReady(view);
        this.applyTitleFromArguments();
    }

    public void applyTitleFromArguments() {
        Bundle args = this.getArguments();
        if (args == null) {
            return;
        }
        // A later matching from value, such as ResetPassword, replaces this title.
        if (args.getString("moduleName") != null) {
            this.toolbar.setTitle(args.getString("moduleName"));
        }
        if (!TextUtils.isEmpty(args.getString("from"))) {
            String from = args.getString("from");
            if (!TextUtils.isEmpty(from)) {
                // Any from value not listed leaves the title unchanged.
                switch (from) {
                    case "ManagerPassword":
                    case "switchWithdrawMode":
                    case "BankcardManagerPassword":
                        this.toolbar.setTitle("重置商户管理密码");
                        break;
                    case "ResetPassword":
                        this.toolbar.setTitle("重置登录密码");
                        break;
                    case "DeleteSuperAdminPhone":
                        this.toolbar.setTitle("注销账号");
                        break;
                }
            }
        }

    }
}
