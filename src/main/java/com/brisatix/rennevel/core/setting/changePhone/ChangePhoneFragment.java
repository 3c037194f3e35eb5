/*
 * Shows a phone field and a commit button that is enabled only while the field holds exactly 11
 * characters; on commit the field text goes to the presenter's sendAuthCode. The toolbar title
 * comes from the moduleName argument when present, otherwise a fixed default.
 */
package com.brisatix.rennevel.core.setting.changePhone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.LightFragment;
import com.brisatix.ui.widget.WTEView;

public class ChangePhoneFragment extends LightFragment<ChangePhoneContract.Presenter> implements ChangePhoneContract.View2 {
    @BindView(R.id.frag_setting_change_phone_commit)
    public Button btnCommit;
    @BindView(R.id.frag_setting_change_phone_text)
    public WTEView wtePhone;

    @Override
    public int getLayoutId() {
        return R.layout.frag_setting_change_phone;
    }

    @Override
    public void onContentViewReady(View rootView) {
        super.onContentViewReady(rootView);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("moduleName") != null) {
            toolbar.setTitle(bundle.getString("moduleName"));
        } else {
            toolbar.setTitle("更换登录手机号");
        }
        // Run once before the watcher is attached, so the button starts in the right state for any
        // text already in the field.
        updateCommitState();
        wtePhone.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the after-change hook is used; the button state is rechecked on every edit.
                updateCommitState();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = wtePhone.getText();
                presenter.sendAuthCode(phone);
            }
        });
    }

    public void updateCommitState() {

        // Characters are counted, not digits: 10 characters disable the button, 11 enable it, 12
        // disable it again.
        if (wtePhone.getText().length() == 11) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }
}
