package com.brisatix.rennevel.ui.service.complaint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import rxview.RxTextWatcher;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.databinding.ServiceComplaintFragmentBinding;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import ui.complaint.ComplaintPresenter;

import router.Router;

import app.push.actions.FileUtils;

import text.TextTranslator;

import app.glide.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import toast.ToastUtils;

import picker2.MatisseLauncher;

import keyboard.KeyboardUtils;

import text.StringUtils;

import app.resource.ScreenUtils;

/**
 * Drives a feedback form: a text field with a live character count and a 10 to 300 character check
 * on submit, a contact field prefilled from the session, and a photo grid fed by camera, gallery
 * or RxBus photo events. Everything is sent through the presenter's submitWithPhotos. The photos
 * list keeps a null entry at its end that the grid draws as the add button; new files go in before
 * it, and it is removed from a copy before upload. Both fields are passed to
 * disableSystemKeyboard, and focus on the phone field binds keyboardLayout's listener while the
 * text field clears it.
 */
public class ComplaintFragment extends BaseRenneVelFragment<ComplaintPresenter> {
    public ServiceComplaintFragmentBinding binding;
    /**
     * Photo files followed by the null add-button placeholder; the adapter shows at most the first
     * four entries.
     */
    public List<File> photos = new ArrayList<>();
    /**
     * Trimmed text of the feedback field, refreshed on each text change and read on submit.
     */
    public String feedbackText;
    public ArrayAdapter<File> photoAdapter;
    public SUIActionSheet photoActionSheet;

    @Override
    public ComplaintPresenter bindPresenter() {
        return new ComplaintPresenter(this);
    }

    public static ComplaintFragment newInstance() {
        return new ComplaintFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ServiceComplaintFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Subscribe
    public void onEventPhotoTake(EventPhotoTake eventPhotoTake) {
        // 插入到末尾的添加按钮占位之前
        photos.add(photos.size() - 1, eventPhotoTake.getFile());
        updatePhotoGrid();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindServiceTips();
        initPhotoGrid();
        fillPhone();
        bindCommitButton();

        // ADJUST_PAN pans the window to the focused field instead of resizing the layout.
        getActivityCompact().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        bindFocusListeners();
    }

    @SuppressLint("DefaultLocale")
    public final void updatePhotoGrid() {
        photoAdapter.notifyDataSetChanged();
        int size =  photoAdapter.getCount();
        if (size > 0) {
            ViewGroup.LayoutParams layoutParams = binding.gvComplaintPhoto.getLayoutParams();
            // 这个控件的大小都以dp为单位，因此统一这样处理
            layoutParams.width =  ScreenUtils.dipIntToPx(getContext(), 264);
            // More than three cells need a second row, so four cells get 168 dp of height and one
            // to three get 80 dp.
            layoutParams.height =  ScreenUtils.dipIntToPx(getContext(), size > 3 ?168 : 80);
            binding.gvComplaintPhoto.setLayoutParams(layoutParams);
        }
    }

    /*
    * 绑定键盘相关的事件
    * */
    public void bindKeyboardListener() {
        // When the listener reports visible, keyboardLayout takes the reported height, is shown,
        // and the form scrolls after layout; on hide it is only set to gone.
        binding.keyboardLayout.setKeyboardListener((visible, height) -> {
            if (visible) {
                binding.keyboardLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                binding.keyboardLayout.setVisibility(View.VISIBLE);
                scheduleKeyboardScroll();
            } else {
                binding.keyboardLayout.setVisibility(View.GONE);

            }
        });
    }

    public final void scheduleKeyboardScroll() {
        // The 100 ms delay lets the size and visibility just set go through layout before
        // scrollToKeyboard reads the measured height.
        binding.keyboardLayout.postDelayed(this::scrollToKeyboard, 100);
    }

    public final void clearKeyboardListener() {
        binding.keyboardLayout.setKeyboardListener(null);
        binding.keyboardLayout.setVisibility(View.GONE);
    }

    public final void updateClearIcon() {
        Editable editable = binding.edtComplaintPhone.getText();
        // The clear icon shows only while the phone field has focus and holds text.
        if (editable == null || editable.length() == 0 || !binding.edtComplaintPhone.hasFocus()) {
            binding.ivPhoneClear.setVisibility(View.GONE);
        } else {
            binding.ivPhoneClear.setVisibility(View.VISIBLE);
        }
    }

    public final void fillPhone() {
        // A cellphone value containing @ is replaced by the session's getLoginSn value; getUser
        // and its admin must be non-null here.
        if (UserSessionCache.getInstance().getUser().admin.cellphone != null && UserSessionCache.getInstance().getUser().admin.cellphone.contains("@")) {
            binding.edtComplaintPhone.setText(UserSessionCache.getInstance().getLoginSn());
        } else {
            binding.edtComplaintPhone.setText(UserSessionCache.getInstance().getUser().admin.cellphone);
        }
    }

    public final void initPhotoGrid() {
        photos.add(null);
        photoAdapter = new ArrayAdapter<File>(getActivityCompact(), R.layout.feedback_photo_item, photos) {
            @Override
            public int getCount() {
                // Caps the grid at four cells: three photos plus the add cell, or four photos with
                // the add cell left out because it sits fifth.
                return Math.min(4, photos.size());
            }

            public class PhotoViewHolder {
                public final View rootView;
                public final ImageView photoView;
                public final ImageView closeView;
                public final SUIIcon addPhotoIcon;

                public PhotoViewHolder(View view) {
                    rootView = view;
                    photoView = view.findViewById(R.id.service_complaint_photo_item_photo);
                    closeView = view.findViewById(R.id.service_complaint_photo_item_close);
                    addPhotoIcon = view.findViewById(R.id.service_complaint_photo_item_add_photo);
                }

            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup  mViewGroup) {
                PhotoViewHolder vh;
                if (convertView == null) {		//convertView为空，重新生成项
                    convertView = getLayoutInflater().inflate(R.layout.feedback_photo_item, mViewGroup, false);
                    vh = new PhotoViewHolder(convertView);
                    convertView.setTag(vh);
                } else {
            //这个convertView是getView方法中的参数之一，用于显示每一项的具体view对象
                    vh = (PhotoViewHolder) convertView.getTag();
                }
                ImageView ivPhoto = vh.closeView;
                ImageView ivPhotoShow = vh.photoView;

                File file = photos.get(position);
                // Views are recycled, so each branch sets every visibility and listener again to
                // clear what an earlier position left.
                if (file == null) {
                    vh.addPhotoIcon.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                    ivPhotoShow.setVisibility(View.GONE);
                    vh.rootView.setOnClickListener(v -> onAddPhotoClicked(v));

                } else {
                    // A recycled add cell still carries its click listener, so it is cleared for
                    // photo cells.
                    vh.rootView.setOnClickListener(null);
                    vh.addPhotoIcon.setVisibility(View.GONE);
                    ivPhotoShow.setVisibility(View.VISIBLE);
                    // GIF files go through the GIF thumbnail loader; every other file goes through
                    // the generic one.
                    if (FileUtils.isGifFile(file)){
                        ImageLoader.loadGifThumbnail(ivPhotoShow,79,file);
                    }else {
                        ImageLoader.loadObjectThumbnail(ivPhotoShow,79,file);
                    }

                    ivPhoto.setVisibility(View.VISIBLE);
                    ivPhoto.setOnClickListener(v -> onPhotoRemoveClicked(file, v));

                }
                return convertView;
            }

            private void onPhotoRemoveClicked(File file, View rootView) {
                // Removes the first entry equal to file, so the null placeholder is never taken
                // out here, then redraws and resizes the grid.
                photos.remove(file);
                updatePhotoGrid();
            }

            private void onAddPhotoClicked(View rootView) {
                showPhotoActionSheet();
            }
        };

        binding.gvComplaintPhoto.setAdapter(photoAdapter);

    }

    public final void bindCommitButton() {
        binding.btnComplaintCommit.setOnClickListener((v)->{
            onCommitClicked(v);
        });
    }

    @SuppressLint({"CheckResult", "AutoDispose","DefaultLocale"})
    public final void bindServiceTips() {
        // 计算一下文字的数量
        RxTextWatcher.textChanges(binding.edtComplaintText).subscribe((charSequence)->{
            onContentTextChanged(charSequence);
        });


        RxTextWatcher.textChanges(binding.edtComplaintPhone).subscribe((charSequence) -> {
            onPhoneTextChanged(charSequence);
        });
        // The last four characters of the parsed tip become a clickable, coloured link to the
        // customer service route; a click anywhere on the text view opens the same route.
        SpannableString serviceTips = new SpannableString(TextTranslator.getInstance().parse("需紧急处理的问题请联系在线客服"));
        serviceTips.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                Router.getInstance().withPath("wosaishouqianba://customerservice").navigate(getContext());
            }

        }, serviceTips.length() - 4, serviceTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceTips.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c36)), serviceTips.length() - 4, serviceTips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvServiceTips.setText(serviceTips);
        binding.tvServiceTips.setOnClickListener(this::onServiceClicked);
    }

    private void onPhoneTextChanged(CharSequence charSequence) throws Exception {
        updateClearIcon();
    }

    private void onContentTextChanged(CharSequence rawCharSequence) throws Exception {
        // 计算一下文字的数量
        feedbackText = StringUtils.trimText(rawCharSequence.toString());
        int textSize = feedbackText.length();
        // 更新一下计数器
        binding.tvComplaintTextCount.setText(String.format("%d/300", textSize));
        binding.btnComplaintCommit.setEnabled(textSize > 0);

    }

    private void onCommitClicked(View rootView) {
        final int lenFeedback = feedbackText.length();
        // Example: 9 characters give the minimum toast, 301 give the maximum toast, and 10 to 300
        // are submitted.
        if (lenFeedback < 10) {
            ToastUtils.showShort("请输入不少于10个字的建议");
        } else if (lenFeedback > 300) {
            ToastUtils.showShort("输入的建议字数不能超过300个字");
        } else {
            // Works on a copy so dropping the placeholder leaves the grid's list intact;
            // remove(null) takes out the single null entry.
            final List<File> fs = new ArrayList<>(photos);
            fs.remove(null);
            // 开始上传数据了
            getPresenter().submitWithPhotos(feedbackText, binding.edtComplaintPhone.getText().toString(), fs);
        }
    }

    public static void onCancelClicked(View rootView) {
        // do nothing
    }

    public final void requestCameraPermission(int camera) {
        // Camera uses request code 2 and storage uses code 1, each with its follow-up action
        // passed as a lambda.
        getPresenter().requestPermissions(new String[]{Manifest.permission.CAMERA}, 2, ()-> openCamera(camera), false);
    }

    public final void requestStoragePermission() {
        getPresenter().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1, ()-> openGallery(), false);
    }

    public static void openCamera(int selectedCount) {
        Router.getInstance().navigateForResult(selectedCount, null);
    }

    private void openGallery() {
        // The limit is the free slots up to four photos: two photos make a three-entry list,
        // giving 4 - 2 = 2.
        MatisseLauncher.openPickerFromFragmentWithLimit(this, false, 4 - (photos.size() - 1));
    }

    private void onServiceClicked(View view) {
        Router.getInstance().withPath("wosaishouqianba://customerservice").navigate(getContext());
    }

    private void onContentFocusChanged(View v, boolean gainFocus) {
        if (gainFocus) {
            hideKeyboardForContent();
        }
    }

    private void onContentClicked(View v) {
        hideKeyboardForContent();
    }

    private void onPhoneFocusChanged(View v, boolean gainFocus) {
        if (gainFocus) {
            hideKeyboardForPhone();
        }
        // Runs on both gain and loss of focus, since the clear icon depends on focus.
        updateClearIcon();
    }

    private void onPhoneClicked(View v) {
        hideKeyboardForPhone();
    }


    private void onPhoneClearClicked(View v){
        binding.edtComplaintPhone.setText("");
    }

    public final void showPhotoActionSheet() {
        // Built once on first use and reused on later taps.
        if (photoActionSheet == null) {
            List<String> items = new ArrayList<>();
            items.add("拍照");
            items.add("相册");
            photoActionSheet = new SUIActionSheet();
            photoActionSheet.setItems(items).setItemClickListener((sheet, which, item) -> onPhotoSheetSelected(sheet, which, item)).setCancelButton("取消", v-> onCancelClicked(v));
        }
        photoActionSheet.show(getActivityCompact().getSupportFragmentManager());
    }

    private void onPhotoSheetSelected(SUIActionSheet sheet, int which, String item) {
        // Index 0 is the camera item and 1 the gallery item, in the order they were added; the
        // sheet is dismissed whatever was chosen.
        if (which == 0) {
            // 拍照，需要先弹出权限申请
            requestCameraPermission(which);
        } else if (which == 1) {
            // 相册，同样需要持有权限，才能进行操作
            requestStoragePermission();
        }
        sheet.dismiss();
    }

    /**
     * The text field clears keyboardLayout's listener and hides it, while hideKeyboardForPhone
     * binds it, so only the phone field brings keyboardLayout up.
     */
    public final void hideKeyboardForContent() {
        KeyboardUtils.hideKeyboard(binding.edtComplaintText);
        clearKeyboardListener();
    }

    public final void hideKeyboardForPhone() {
        KeyboardUtils.hideKeyboard(binding.edtComplaintPhone);
        bindKeyboardListener();
    }

    private void scrollToKeyboard() {
        // Example: a 1200 px scroll view and a 500 px keyboardLayout give y = 700; a taller
        // keyboardLayout makes the difference negative, which is clamped to 0.
        int offset = binding.scrollView.getHeight() - binding.keyboardLayout.getMeasuredHeight();
        if (offset < 0) {
            offset = 0;
        }
        Logger.debug("onKeyboardStateChangedoffset:" + offset);
        binding.scrollView.scrollTo(0, offset);
    }

    public final void bindFocusListeners() {
        KeyboardUtils.disableSystemKeyboard(binding.edtComplaintText);
        KeyboardUtils.disableSystemKeyboard(binding.edtComplaintPhone);
        binding.edtComplaintText.setOnFocusChangeListener((v, gainFocus)->onContentFocusChanged(v, gainFocus));
        binding.edtComplaintText.setOnClickListener((v)-> onContentClicked(v));

        binding.edtComplaintPhone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        binding.edtComplaintPhone.setOnClickListener((v)-> onPhoneClicked(v));
        binding.ivPhoneClear.setOnClickListener((v)-> onPhoneClearClicked(v));
    }

}
