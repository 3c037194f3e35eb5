/*
 * Lets the user edit a short remark and returns it through an RxBus EventRemarkChange before
 * finishing the host activity. onViewCreated fills the field from the "remark" argument, then
 * wires the toolbar clear and back actions and the save button. Back and save both go through
 * saveRemark, so leaving by either path posts the current text. A text watcher keeps a "length/32"
 * counter in tvTips as the user types.
 */
package com.brisatix.rennevel.ui.collect.remark;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventRemarkChange;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.util.rx.RxBus;

import text.TextTranslator;

import app.remark.RemarkPresenter;

import keyboard.KeyboardUtils;

public class RemarkFragment extends BaseRenneVelFragment<RemarkPresenter> {
    @BindView(R.id.remark_text)
    public EditText etText;
    @BindView(R.id.remark_save)
    public Button btnSave;
    @BindView(R.id.remark_tips)
    public TextView tvTips;

    public static RemarkFragment newInstance() {
        return new RemarkFragment();
    }

    @Override
    public RemarkPresenter bindPresenter() {
        return new RemarkPresenter(this);
    }

    /**
     * The right toolbar action empties the field. Because bindListeners has attached the watcher
     * by then, clearing also resets the counter to "0/32".
     */
    public final void setupClearAction() {
        this.getToolbar().setRightText(this.getString(R.string.clear)).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkFragment.this.etText.setText("");
            }
        }).setBackClickListener(v -> {
            // Back saves rather than discards, so the caller receives whatever text is in the
            // field.
            this.saveRemark();
        });
    }

    public final void saveRemark() {
        // The keyboard is hidden first, and the event and finish run 256 ms later through the
        // button's handler on the main thread. The text is read when the runnable runs, not when
        // the save is triggered.
        KeyboardUtils.hideKeyboard(this.btnSave);
        this.btnSave.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(new EventRemarkChange(etText.getText().toString()));
                RemarkFragment.this.getActivityCompact().finish();
            }
        }, 256L);
    }

    public final void bindListeners() {
        this.btnSave.setOnClickListener(v -> {
            this.saveRemark();
        });
        this.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows characters, not a limit check. For example, "hello" gives
                // "5/32", and an empty field gives "0/32".
                RemarkFragment.this.tvTips.setText(String.valueOf(s.length()).concat("/32"));
            }
        });
    }

    public final void initView() {
        Bundle bundle = this.getArguments();
        // An empty or absent remark leaves the field and counter at their layout defaults.
        if (!TextUtils.isEmpty(bundle.getString("remark"))) {
            this.etText.setText(bundle.getString("remark"));
            this.etText.setSelection(this.etText.getText().length());
            // This line sets the counter by hand because the watcher is attached only later, in
            // bindListeners, and so it does not react to the setText above. A "hello" argument
            // shows "5/32".
            this.tvTips.setText(String.valueOf(bundle.getString("remark").length()).concat("/32"));
        }

        this.btnSave.setText("保存");
        this.etText.setHint(TextTranslator.getInstance().getStyledText(this.getActivity(), R.string.remark_tips));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remark_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before bindListeners, so prefilling the text does not go through the
        // watcher. Swapping the order would make the watcher set the counter twice.
        this.initView();
        this.setupClearAction();
        this.bindListeners();
    }
}
