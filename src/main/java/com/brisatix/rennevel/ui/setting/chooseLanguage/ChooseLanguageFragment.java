/*
 * Drives the language-selection screen. After the activity is created it binds a
 * ChooseLanguageViewModel, builds the toolbar and list, then requests the supported languages.
 * When that list arrives it is copied into supportList, the entry matching LanguageConfig's
 * current language is marked, and the adapter is rebuilt; tapping a row only moves the mark
 * through selectedPosition. Save opens a confirmation dialog, and confirming shows a loading
 * dialog that closes after one second, at which point the chosen language is stored and applied. A
 * second observer writes downloaded translation dictionaries into LanguageConfig.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weltanix.ui.widget.dialog.SUIDialog;
import com.weltanix.ui.widget.loading.SUILoadingContentDialog;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.ChooseLanguageFragmentBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.LinearLayoutManagerWrap;
import com.brisatix.ui.widget.BrisatixToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.language.ChooseLanguagePresenter;
import app.language.LanguageConfig;
import app.language.LanguageManager;


import toast.ToastUtils2;

import util.json.FastJsonUtils;

import com.weltanix.ui.widget.loading.DialogLauncher;

public class ChooseLanguageFragment extends BaseRenneVelFragment<ChooseLanguagePresenter> {
    public BrisatixToolbar          toolbar;
    public ChooseLanguageAdapter adapter;
    public ChooseLanguageViewModel viewModel;
    /**
     * Adapter row indices line up with indices here, because buildLanguageItems creates one bean
     * per entry in the same order.
     */
    public List<LanguageSupportBean> supportList = new ArrayList<>();
    /**
     * Written only by buildLanguageItems and read by applyLanguage to pick the row to apply.
     */
    public int selectedPosition;
    public ChooseLanguageFragmentBinding binding;

    public static ChooseLanguageFragment newInstance() {
        return new ChooseLanguageFragment();
    }

    @Override
    public ChooseLanguagePresenter bindPresenter() {
        return new ChooseLanguagePresenter(this);
    }

    /**
     * Compares each language_value with the value LanguageConfig.getLanguage returns when called
     * with "en". A later match overwrites an earlier one, and no match or an empty list yields 0;
     * e.g. [zh-CN, en, ms] with current "ms" gives 2.
     */
    public final int findSelectedIndex(List<LanguageSupportBean> list) {
        String currentLanguage = LanguageConfig.getInstance().getLanguage("en");
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLanguage_value().equals(currentLanguage)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Stores the position before the empty check, so selectedPosition changes even when no rows
     * result. The loop marks only index position; e.g. position 1 over three entries yields
     * isSelect false, true, false.
     */
    public final List<LanguageBean> buildLanguageItems(int position) {
        selectedPosition = position;
        List<LanguageBean> items = new ArrayList<>();
        if (supportList.isEmpty()) {
            return items;
        }
        for (int i = 0; i < supportList.size(); i++) {
            LanguageSupportBean customer = supportList.get(i);
            items.add(new LanguageBean(customer.getLanguage_value(), customer.getLanguage_desc(), position == i));
        }
        return items;
    }

    public final void initData() {
        viewModel.fetchLanguageSupport(LanguageConfig.domain, LanguageConfig.appKey);
    }

    /**
     * The toolbar is looked up in the host activity's view tree, not in the fragment's, so
     * inc_toolbar must be in the activity layout. The Save text leads to the confirmation dialog.
     * The list is set up with nested scrolling off, no focus and no item animator.
     */
    public final void initView() {
        toolbar = getActivityCompact().findViewById(R.id.inc_toolbar);
        toolbar.setTitle("多语言");
        toolbar.setRightText("保存").setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseLanguageFragment.onSaveClick(ChooseLanguageFragment.this);
            }
        });
        binding.rvRecentChat.setLayoutManager(new LinearLayoutManagerWrap(getActivity()));
        binding.rvRecentChat.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rvRecentChat.setNestedScrollingEnabled(false);
        binding.rvRecentChat.setFocusable(false);
        binding.rvRecentChat.setItemAnimator(null);

        adapter = new ChooseLanguageAdapter(getContext());
        binding.rvRecentChat.setAdapter(adapter);
        // Any row click rebuilds the whole list with the tapped position marked.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void bindViewModel() {
        viewModel = getViewModelProvider().get(ChooseLanguageViewModel.class);
        // Observers are tied to the view lifecycle, so LiveData delivers only while that owner is
        // at least started. A value the ViewModel already holds is delivered to these new
        // observers too.
        viewModel.getBeanLiveData().observe(getViewLifecycleOwner(), ChooseLanguageFragment::saveTranslations);
        viewModel.getSupportLiveData().observe(getViewLifecycleOwner(), this::onLanguageSupportLoaded);
    }

    /**
     * The bean is not used; the position alone decides the new mark.
     */
    private void onItemClick(int position, LanguageBean languageBean) {
        refreshAdapter(position);
    }


    /**
     * The context is cast to AppCompatActivity to show the dialog, so the fragment must be hosted
     * by one. Only button index 1 leads on to applyLanguage, and every button press dismisses the
     * dialog.
     */
    public final void showConfirmDialog() {
        new SUIDialog()
                .setMessage(getContext().getString(R.string.change_language_warn_desc))
                .setButtonTexts(getContext().getString(R.string.cancel), getContext().getString(R.string.enter))
                .setListener(new SUIDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SUIDialog dialog, View view, int buttonIndex) {
                        if (buttonIndex == 1) {
                            ChooseLanguageFragment.onConfirmChange(ChooseLanguageFragment.this);
                        }
                        dialog.dismiss();
                    }
                }).show(((AppCompatActivity) getContext()).getSupportFragmentManager());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData calls viewModel, which bindViewModel assigns. initView must also
        // precede initData, because a loaded list reaches refreshAdapter, which dereferences
        // adapter.
        bindViewModel();
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because initView later reads binding.rvRecentChat.
        binding = ChooseLanguageFragmentBinding.inflate(inflater, container, false);
        // 必须返回binding根视图，千万不能返回inflater.inflate(布局ID, container, false)
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each dictionary that is present with a non-null translation is serialized to JSON and saved
     * under its language key ("zh-CN", "en" or "ms"). Absent entries are skipped, and a null bean
     * does nothing.
     */
    public static void saveTranslations(ChooseLanguageBean languageBean) {
        if (languageBean != null) {
            if (languageBean.getZh_CN() != null && languageBean.getZh_CN().getTranslation() != null) {
                String value = FastJsonUtils.toJson(languageBean.getZh_CN().getTranslation());
                LanguageConfig.getInstance().saveTranslation("zh-CN", value);
            }
            if (languageBean.getEn() != null && languageBean.getEn().getTranslation() != null) {
                String value = FastJsonUtils.toJson(languageBean.getEn().getTranslation());
                LanguageConfig.getInstance().saveTranslation("en", value);
            }
            if (languageBean.getMs() != null && languageBean.getMs().getTranslation() != null) {
                String value = FastJsonUtils.toJson(languageBean.getMs().getTranslation());
                LanguageConfig.getInstance().saveTranslation("ms", value);
            }
        }
    }

    /**
     * Null data keeps the previous supportList, but the adapter is still rebuilt from it. An empty
     * list gives index 0 and no rows.
     */
    private void onLanguageSupportLoaded(List<LanguageSupportBean> data) {
        if (data != null) {
            supportList.clear();
            supportList.addAll(data);
        }
        refreshAdapter(findSelectedIndex(supportList));
    }

    /**
     * Returns early when there is no adapter or no rows.
     */
    public final void applyLanguage() {
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        LanguageBean languageValue = adapter.getItems().get(selectedPosition);
        if (languageValue == null) {
            return;
        }
        // The language code is read now, so the dismiss callback applies the choice made at
        // confirm time.
        final String languageValue1 = languageValue.getLanguage_value();
        Context context = getContext();
        Objects.requireNonNull(context);
        SUILoadingContentDialog dialog = DialogLauncher.showContentDialogWithText((AppCompatActivity) context, 0,
                getString(R.string.change_language_loading_short_desc), new SUILoadingContentDialog.EmptyDismissListener() {
                    @Override
                    public void onDismissed() {
                        // Only "ms" and "en" are matched explicitly; every other value, including
                        // "zh-CN", falls through to the Chinese branch.
                        if (languageValue1.equals("ms")) {
                            LanguageConfig.getInstance().setLanguage("ms");
                            LanguageManager.getInstance().switchToMalay(ChooseLanguageFragment.this.getContext(), true);
                        } else if (languageValue1.equals("en")) {
                            LanguageConfig.getInstance().setLanguage("en");
                            LanguageManager.getInstance().switchToEnglish(ChooseLanguageFragment.this.getContext(), true);
                        } else {
                            LanguageConfig.getInstance().setLanguage("zh-CN");
                            LanguageManager.getInstance().switchToChinese(ChooseLanguageFragment.this.getContext(), true);
                        }
                        ToastUtils2.showIconToast(ChooseLanguageFragment.this.getContext(), "设置成功", R.mipmap.icon_toast_success);
                    }
                });
        // 创建 Handler 并延迟关闭对话框
        Handler handler = new Handler();
        // Dismissing after 1000 ms fires onDismissed, so the language switch and the success toast
        // come about one second after confirming. The no-argument Handler posts to the calling
        // thread's looper.
        handler.postDelayed(dialog::dismiss, 1000L);
    }

    /**
     * Clearing before adding sends the RecyclerView a removal of every old row and then an
     * insertion of every new one.
     */
    public final void refreshAdapter(int position) {
        List<LanguageBean> languageBeans = buildLanguageItems(position);
        adapter.clearItems();
        adapter.setItems(languageBeans);
    }

    /**
     * Static entry point used by the toolbar click; it only opens the confirmation dialog.
     */
    public static void onSaveClick(ChooseLanguageFragment fragment) {
        fragment.showConfirmDialog();
    }

    /**
     * Static entry point used by the dialog's confirm button; it runs applyLanguage on the given
     * fragment.
     */
    public static void onConfirmChange(ChooseLanguageFragment fragment) {
        fragment.applyLanguage();
    }

}
