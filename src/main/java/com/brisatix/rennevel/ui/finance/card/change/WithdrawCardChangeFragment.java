/*
 * Drives the screen where a merchant adds or changes the withdrawal bank card or bank account, for
 * either a private card or a public account. Setup runs in a fixed chain once the view model
 * delivers the user: loadAccountArguments decides the mode and merges any earlier submission into
 * accountInfo, initView fills the widgets and emits the starting values of the two
 * BehaviorSubjects, and initListener wires the clicks and the reactive validation. The validation
 * writes canCommit, and refreshSubmitButton joins it with the bank, area, branch, validity and
 * authorization checks to enable the commit button. Later input arrives as view-model LiveData,
 * native notifications and bus events, and each of these re-runs refreshSubmitButton. Submitting
 * goes through the presenter, or through a routed page for change type "11".
 */
package com.brisatix.rennevel.ui.finance.card.change;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import binding.InputHolder;
import rxview.RxTextWatcher;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.events.EventOrcResult;
import com.brisatix.rennevel.events.EventSelectBank;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankAccountChange;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardOcrResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.ui.finance.card.domain.model.UpdateBankCardResModel;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;
import com.brisatix.ui.widget.AddSpaceTextWatcher;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.weex.model.WeexResponse;

import app.dialog.SingleButtonDialog;

import app.glide.ImageLoader;

import app.resource.ScreenUtils;

import app.util4.CityDataManager;
import app.util4.EventTracker;

import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;

import account.AccountConfig;
import merchant.PhotoPanelCallback;

import dateutil.DateUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import router.Router;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import toast.ToastUtils;

import pickerview.TimePickerView;
import picker.OptionsPicker;

import route.ResponseListener;

import io.reactivex.functions.Consumer;

import storage.CacheManager;

import ws.bankcard.change.AssistProofAdapter;
import ws.bankcard.change.WithdrawCardChangePresenter;

import text.StringUtils;

import converter.ParamConverter;

import text.TextTranslator;

public class WithdrawCardChangeFragment extends BaseRenneVelFragment<WithdrawCardChangePresenter> {

    /**
     * The edit event is registered in onViewCreated. The attorney and auxiliary events are
     * registered only by setupAttorney and setupAssistProof, so they are heard only when those
     * sections are enabled.
     */
    public static final String BANKACCOUNT_EDIT_EVENT = "com.SQB.notification.bankaccount.edit";
    public static final String AUXILIARY_PHOTO_EVENT = "com.SQB.notification.auxiliary.photo";
    public static final String ATTORNEY_PHOTO_EVENT = "com.SQB.notification.attorney.photo";

    @BindView(R.id.ll_container)
    public View mMarqueecontainer;
    @BindView(R.id.mv_content)
    public MarqueeTextView mMvContent;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.iv_info)
    public ImageView mIvInfo;

    @BindView(R.id.wte_account)
    public WTEView wteAccount;
    @BindView(R.id.wte_confirm)
    public WTEView wteConfirm;
    @BindView(R.id.wtt_type)
    public WTTView wttType;
    @BindView(R.id.wtt_photo)
    public WTTView wttPhoto;
    @BindView(R.id.wte_card_belong)
    public WTEView wteCardBelong;
    @BindView(R.id.wte_card_bank)
    public WTEView wteCardBank;
    @BindView(R.id.wte_card_area)
    public WTEView wteCardArea;
    @BindView(R.id.wte_card_sub_bank)
    public WTEView wteCardSubBank;
    @BindView(R.id.wte_bankcard_validity)
    public WTEView wteBankcardValidity;
    @BindView(R.id.tv_bankcard_validity_tip)
    public TextView tvBankcardValidityTip;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.bankcard_add_card_notice)
    public ImageView bankcardAddCardNotice;
    @BindView(R.id.bankcard_add_line1)
    public View line1;
    @BindView(R.id.bankcard_add_line2)
    public View line2;
    @BindView(R.id.bankcard_add_set_tip)
    public TextView bankcardAddSetTip;
    @BindView(R.id.bankcard_add_set_default_yes)
    public RadioButton bankcardAddSetDefaultYes;
    @BindView(R.id.bankcard_add_set_default_no)
    public RadioButton bankcardAddSetDefaultNo;
    @BindView(R.id.bankcard_add_set_rg)
    public RadioGroup bankcardAddSetRg;
    @BindView(R.id.bankcard_add_set_default_ll)
    public LinearLayout bankcardAddSetDefault;
    @BindView(R.id.change_public_prompt)
    public TextView changePublicPrompt;
    @BindView(R.id.bankcard_add_username)
    public TextView bankcardAddUsername;
    @BindView(R.id.tv_change_error)
    public TextView tvChangeError;
    @BindView(R.id.tv_take_attorney_photo)
    public TextView mTvTakeAttorneyPhoto;
    @BindView(R.id.iv_take_attorney_photo)
    public ImageView mIvTakeAttorneyPhoto;
    @BindView(R.id.ll_take_attorney_photo)
    public LinearLayout llTakeAttorneyPhoto;
    @BindView(R.id.tv_attorney_photo_demo)
    public TextView mTvAttorneyPhotoDemo;
    @BindView(R.id.ll_attorney)
    public LinearLayout llAttorney;

    @BindView(R.id.rv_assist_proof)
    public RecyclerView rvAssistProof;
    @BindView(R.id.ll_assist_proof)
    public LinearLayout llTakeAssistProof;
    @BindView(R.id.tv_assist_proof_photo_demo)
    public TextView mTvAssistProofPhotoDemo;

    /**
     * Assigned in observeViewModel at the start of onViewCreated, so it is null before then.
     */
    public WithdrawCardChangeViewModel viewModel;

    /**
     * Takes a View so it can be passed as a method reference to the toolbar's right-text click
     * listener.
     */
    private static void openCustomerService(View v){
        Router.getInstance().build("wosaishouqianba://customerservice").open();
    }

    /**
     * Earlier account data merged from the arguments or the cache in loadAccountArguments. When it
     * is non-empty, initView prefills the form, submitCard updates instead of binding, and a
     * non-empty "apply_id" switches submitBankAccount to editing this map in place.
     */
    public Map<String, Object> accountInfo;

    /**
     * Matches a run that starts with digits and may go on with single hyphens, whitespace and
     * digits. setupDigitsInput uses it to cut typed public account numbers down to this shape.
     */
    public Pattern accountPattern = Pattern.compile("[0-9]+([-]?\\s?[0-9]?)*");

    /**
     * Written only by the reactive validation set up in initListener. It is one input to
     * refreshSubmitButton, not the final enable state.
     */
    public boolean canCommit;

    /**
     * Holds the latest card or proof photo URL. combineLatest emits nothing until every source has
     * emitted once, so the commit button stays disabled until a photo is uploaded or prefilled.
     * Because a BehaviorSubject replays its last value, values emitted in initView still reach the
     * subscription made afterwards in initListener.
     */
    public BehaviorSubject<String> photoUrlSubject = BehaviorSubject.create();
    /**
     * Signals that the default-account choice is settled. It receives true from the radio-group
     * listener, from initView when no choice is offered or a prefilled default_status exists, and
     * never receives false in this code.
     */
    public BehaviorSubject<Boolean> booleanSubject = BehaviorSubject.create();
    /**
     * Holds the validation subscriptions made in initListener. It is cleared in onDestroyView so
     * the subscribers stop writing to destroyed views.
     */
    private final CompositeDisposable validationDisposables = new CompositeDisposable();
    public String cardImageUrl;

    public String provinceName;
    public String cityName;

    public String openingNumber;
    public String cardNumber;
    public String holderName;
    public boolean isPublicAccount; // true 对公   false  对私
    /**
     * An empty value means the add-card flow with the default choice. "1" selects a public
     * account, "11" turns the button into "next" and routes to cellphone binding, and "2" and "3"
     * are private changes handled separately in submitBankAccount.
     */
    public String changeType;
    public PhotoPanelCallback photoPanelCallback;
    /**
     * Kept as "MM/yyyy" by setValidity, for example "03/2027", with "12/9999" standing for no
     * expiry. An empty value means none is chosen, which blocks private submits.
     */
    public String cardValidity = "";
    public TimePickerView datePicker;

    /**
     * Filled only by the OCR bus event and passed unchanged into the submit models.
     */
    public String transferVoucher = null;
    public String letterOfAuthorization;
    public User user = UserSessionCache.getInstance().getUser();
    /**
     * Set when the chosen branch or prefilled data has no city. The area row is then hidden, and
     * refreshSubmitButton stops requiring it.
     */
    public boolean cityUnavailable = false;
    public String realNameAuthId; //实名认证记录的id
    public AssistProofAdapter assistProofAdapter; //辅助证明适配器

    public static WithdrawCardChangeFragment newInstance(){
        return new WithdrawCardChangeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_card_change_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // observeViewModel must run before loadUser so that the observers exist when the user
        // arrives. onUserLoaded then runs the rest of the setup chain.
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        viewModel.loadUser();

        // Fires when the card edit or retake page reports an OCR result. It overwrites validity,
        // card number and photo with what was recognized, and each part is applied only when
        // present.
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), BANKACCOUNT_EDIT_EVENT, new JSCallbackAdapter() {
            @Override
            public void onResult(Object o) {
                WeexResponse response = (WeexResponse) o;
                BankcardOcrResult result = JSON.parseObject(response.getData().toString(), BankcardOcrResult.class);
                // 有效期拆成数组
                if (!TextUtils.isEmpty(result.getCard_valid_date())) {
                    // The validity string is a JSON array of month then year, so index 1 is passed
                    // as the year and index 0 as the month. For example ["03","2027"] becomes
                    // setValidity(2027, 3).
                    result.valid_date_array = JSON.parseArray(result.getCard_valid_date(),String.class);
                    setValidity(Integer.valueOf(result.valid_date_array.get(1)),Integer.valueOf(result.valid_date_array.get(0)));
                } else {
                    wteBankcardValidity.setRightText("");
                }
                // 银行卡号
                if (result.getCard_no() != null) {
                    // 去除所有空格
                    cardNumber = result.getCard_no().replaceAll(" ", "");
                    wteAccount.setRightText(cardNumber);
                    // Asks the presenter to verify the recognized number, with the loading view
                    // shown during the request.
                    getPresenter().verifyBankAccount(cardNumber,getLoadingView());
                }
                // 银行卡照片
                if (result.getCard_url() != null) {
                    // The photo field is updated here, but photoUrlSubject is not fed, so this
                    // path alone does not satisfy the photo condition of the validation.
                    cardImageUrl = result.getCard_url();
                    showCardImage(cardImageUrl);
                }
            }
        });
    }


    @Override
    public WithdrawCardChangePresenter bindPresenter() {
        return new WithdrawCardChangePresenter(this);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable, so
        // initListener could add new ones if the view were rebuilt.
        validationDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Switches the top notice bar to its warning look: yellow warning icon, arrow icon and
     * background color.
     */
    public final void updateWarningStyle() {
        mIvClose.setImageResource(R.mipmap.arrow_right_d3b169);
        mMarqueecontainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cfe));
        mIvInfo.setImageResource(R.mipmap.ic_warn_yellow);
        mIvInfo.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void initListener() {

        // These rows act as pickers. Making their edit texts unfocusable means a tap reaches the
        // click listeners set at the end of this method instead of opening the keyboard.
        wteCardBank.getEditText().setFocusable(false);
        wteCardArea.getEditText().setFocusable(false);
        wteCardSubBank.getEditText().setFocusable(false);
        wteBankcardValidity.getEditText().setFocusable(false);

        // Tapping the photo row either picks a new image or, when one exists, opens the retake
        // page for it.
        wttPhoto.getWidgetTtRightWrap().setOnClickListener(v -> {
            Map<String,Object> args = new HashMap<>();
            args.put("mode",0);
            args.put("type",0);
            // With no photo yet, the image chooser returns a map whose "paths" list holds the file
            // paths. Only the first path is used, and a null or path-less response is ignored.
            if (TextUtils.isEmpty(cardImageUrl)){
                Router.getInstance()
                        .build("wosaifunc://app/chooseImage")
                        .withParams(args)
                        .withListener(new ResponseListener<Map<String, Object>>(){
                            @SuppressWarnings("unchecked")
                            @Override
                            public void onResponse(@Nullable Map<String, Object> response) {
                                if (response == null || !response.containsKey("paths")) {
                                    return;
                                }
                                File file = new File(((List<String>) response.get("paths")).get(0));
                                // A public account photo is uploaded with a preview, while a
                                // private card photo uses plain upload. The result comes back
                                // through the view model to onCardImageUploaded.
                                if (isPublicAccount){
                                    getPresenter().uploadAndDisplayPreview(file);
                                }else{
                                    getPresenter().uploadPhoto(file);
                                }
                            }
                        })
                        .start(getActivity());
            }else{
                // The existing photo URL is handed to the retake page. OCR is requested only for
                // private cards, whose number and validity come from recognition.
                args.put("card_url",cardImageUrl);
                if (isPublicAccount){
                    args.put("needOcr",false);
                }else{
                    args.put("needOcr",true);
                }
                Router.getInstance()
                        .build("wsweex://local/card/retake")
                        .withParams(args)
                        .start(getActivity());
            }

        });

        // Shows the second left label as a link to a sample image, where the title and picture
        // depend on public or private mode.
        wttPhoto.getLeftTextTwo().setVisibility(View.VISIBLE);
        wttPhoto.getLeftTextTwo().setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>(1);
            if (isPublicAccount) {
                params.put("title", "账户证明示例");
                params.put("image", R.mipmap.account_credentials);
            } else {
                params.put("title", "银行卡示例");
                params.put("image", R.mipmap.bankcard_demo);
            }
            params.put("content", "请确保照片上所有信息均真实有效且清晰可见");
            params.put("options", Arrays.asList("我知道了"));
            Router.getInstance()
                    .build("wosaifunc://alert/image")
                    .withParams(params)
                    .start(getActivity());
        });

        // Tapping the pencil icon on the account-name row focuses its edit text, moves the cursor
        // to the end and opens the soft keyboard.
        wteCardBelong.getImgRightIcon().setOnClickListener(v->{
            wteCardBelong.getEditText().requestFocus();
            wteCardBelong.getEditText().setSelection(wteCardBelong.getEditText().getText().length());
            InputMethodManager imm = (InputMethodManager) wteCardBelong.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(wteCardBelong.getEditText(), 0);
        });

        btnCommit.setOnClickListener(v -> {
            // Only private cards with a validity are checked. The parsed pair is year then 1-based
            // month, so one is subtracted to compare against Calendar's 0-based month. A result of
            // zero or less is treated as expired, and the commit stops with a toast.
            if (!isPublicAccount && !TextUtils.isEmpty(cardValidity)) {
                Pair<Integer, Integer> validity = DateUtils.parseValidityPair(cardValidity);
                if (validity != null) {
                    Calendar calendar = Calendar.getInstance();
                    int result = DateUtils.compareMonth(validity.first, validity.second - 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    if (result <= 0) {
                        ToastUtils.showMessage("银行卡过期，请提供在有效期内的银行卡");
                        return;
                    }
                }
            }

            // With no change type this is the add flow. Choosing "default" goes through the view
            // model's card change request, whose success LiveData leads to submitCard(true) in
            // onSubmitRequested. Otherwise the card is bound directly as non-default.
            if (TextUtils.isEmpty(changeType)){
                if (bankcardAddSetDefaultYes.isChecked()) {
                    viewModel.submitCardChange(getActivity(), cardNumber, wteCardBank.getText(), getLoadingView());
                } else {
                    submitCard(false);
                }
            }else{
                // 对公校验是否包含营业执照名称
                if (isPublicAccount){
                    // For a public change the entered account name must begin with the business
                    // license name. Both are stripped of full- and half-width brackets, dots and
                    // asterisks before they are compared.
                    String account = wteCardBelong.getText();
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(holderName)) {
                        ToastUtils.showMessage("营业执照名称为空");
                        return;
                    }
                    // 比较前统一去除括号等特殊字符
                    String holder = holderName.replaceAll("[（()）.*]", "");
                    // The prefix is cut by the length of the unstripped holderName and only then
                    // stripped. For example, holder "AB(C)" has length 5, so account "AB(C)D"
                    // gives the prefix "AB(C)", both sides become "ABC", and the check passes. An
                    // account shorter than the holder name fails at once.
                    boolean isContain = account.length() >= holderName.length()
                            && TextUtils.equals(holder, account.substring(0, holderName.length()).replaceAll("[（()）.*]", ""));
                    if (!isContain) {
                        ToastUtils.showMessage("账户名称起始位置必须包含营业执照名称，请重新填写");
                        return;
                    }
                }
                submitBankAccount();
            }
        });
        // Both number fields group digits with spaces up to 40 characters. Every place that reads
        // the number therefore removes spaces first.
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(wteAccount.getEditText(), 40);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.BANK_CARD_NUMBER_TYPE);
        AddSpaceTextWatcher addSpaceTextWatcher1 = new AddSpaceTextWatcher(wteConfirm.getEditText(), 40);
        addSpaceTextWatcher1.setSpaceType(AddSpaceTextWatcher.SpaceType.BANK_CARD_NUMBER_TYPE);
        // Public accounts are typed by hand, so they get digit filtering and a confirm field, and
        // the validation checks that the two numbers match. Private cards come from OCR and need
        // only one number.
        if (isPublicAccount) {
           setupDigitsInput(wteAccount);
           setupDigitsInput(wteConfirm);
            Observable<InputHolder> accountObservable = RxTextWatcher.textChanges(wteAccount.getEditText()).map(text -> new InputHolder(wteAccount.getEditText(), text));
            Observable<InputHolder> confirmObservable = RxTextWatcher.textChanges(wteConfirm.getEditText()).map(text -> new InputHolder(wteConfirm.getEditText(), text));
            // Emits once every source has a value and again on each change. The result is a pair
            // of a pass flag and an error text, checked in this order: photo, then default choice,
            // then non-empty number, then matching numbers.
            validationDisposables.add(Observable.combineLatest(accountObservable, confirmObservable, this.booleanSubject, this.photoUrlSubject,
                            (inputHolder, inputHolder2, hasBankcard, uploadPhoto) -> {
                                if (TextUtils.isEmpty(uploadPhoto)) {
                                    return new Pair<>(false, "请先上传开户许可证照片");
                                } else if (!hasBankcard) {
                                    return new Pair<>(false, "请选择是否设为默认提现银行账号");
                                } else {
                                    // The space-free number from the account field is written into
                                    // cardNumber here, so it always follows the typed text and is
                                    // what the submit methods send.
                                    cardNumber = String.valueOf(inputHolder.getView().getText()).replaceAll(" ", "");
                                    String number2 = String.valueOf(inputHolder2.getView().getText()).replaceAll(" ", "");
                                    if (TextUtils.isEmpty(cardNumber)) {
                                        // An empty account number fails without a message, so the
                                        // error label is hidden while the field is blank.
                                        return new Pair<>(false, "");
                                    } else if (!cardNumber.equals(number2)) {
                                        return new Pair<>(false, getString(R.string.withdraw_card_account_public_error));
                                    }
                                }
                                return new Pair<>(true, "");
                            })
                    .subscribe(retPair -> {
                        if (!TextUtils.isEmpty(retPair.second)) {
                            tvChangeError.setText(retPair.second);
                            tvChangeError.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeError.setVisibility(View.GONE);
                        }
                        canCommit = retPair.first;
                        refreshSubmitButton();
                    }));
        }else{
            // The private validation needs a photo URL, a settled default choice and a non-empty
            // number. It shows no error text and only updates canCommit.
            validationDisposables.add(Observable.combineLatest(
                    RxTextWatcher.textChanges(wteAccount.getEditText()).map(text -> new InputHolder(wteAccount.getEditText(), text)),
                    this.booleanSubject,
                    this.photoUrlSubject,
                    (account, isSetDefault, uploadPhoto) -> {
                        if (TextUtils.isEmpty(uploadPhoto)) {
                            return false;
                        } else if (!isSetDefault) {
                            return false;
                        } else {
                            cardNumber = String.valueOf(account.getView().getText()).replaceAll(" ", "");
                            return !TextUtils.isEmpty(cardNumber);
                        }
                    }).subscribe(canNext -> {
                        canCommit = canNext;
                        refreshSubmitButton();
                    }));
        }
        // Opens a one-button dialog that explains the default withdrawal account, worded for a
        // public account or a private card.
        bankcardAddCardNotice.setOnClickListener(v -> {
                    // 此处有提示弹出
                    SingleButtonDialog dialog = new SingleButtonDialog(getActivity());
                    dialog.setTitle(isPublicAccount?"默认提现银行账号说明":"默认提现银行卡说明");
                    if (isPublicAccount) {
                        dialog.setMessage("默认提现银行账号指提现时系统默认选择的预计到账银行账号，可以在银行账号管理中变更。");
                    }else {
                        dialog.setMessage("默认提现银行卡指提现时系统默认选择的预计到账银行卡，可以在银行卡管理中变更。");
                    }
                    dialog.setConfirmButton("我知道了", v13 -> dialog.dismiss());
                    dialog.show();
                }
        );

        // Bank selection is delegated to the mode callback from initView. It opens the public bank
        // list for public accounts and does nothing for private cards, whose bank field is also
        // disabled.
        wteCardBank.getEditText().setOnClickListener(v -> {
            photoPanelCallback.onSelectBank();
        });
        wteCardArea.getEditText().setOnClickListener(v -> {
            showAreaPicker();
        });
        // A tap on the branch row first checks that bank and area are filled, as done in
        // checkBeforeCommit.
        wteCardSubBank.getEditText().setOnClickListener(v -> {
            checkBeforeCommit();
        });
        wteBankcardValidity.getEditText().setOnClickListener(v -> {
            showDatePicker();
        });
    }

    /**
     * Either radio button emits true, since this only marks that a choice was made. The yes or no
     * value is read from bankcardAddSetDefaultYes when committing.
     */
    private void onDefaultSetChanged(RadioGroup group, int id) {
        this.booleanSubject.onNext(true);
    }

    /**
     * Stores the uploaded card photo URL and feeds it to the validation before showing it. In the
     * code shown it is observed on the view model's assist-proof upload result.
     */
    private void onCardImageUploaded(UploadImageResult image) {
        cardImageUrl = image.getPic();
        photoUrlSubject.onNext(cardImageUrl);
        showCardImage(cardImageUrl);
        // Private uploads then open the card confirm page with the URL and type 0. Its result
        // comes back through the edit notification handled in onViewCreated.
        if (!isPublicAccount){
            Bundle args = new Bundle();
            args.putString("card_url", cardImageUrl);
            args.putInt("type", 0);
            Router.getInstance()
                    .build("wsweex://local/card/confirm")
                    .withBundle(args)
                    .start(getActivity());
        }
    }

    /**
     * The uploaded picture is appended to the assist-proof grid through the presenter. In the code
     * shown it is observed on the view model's photo upload result.
     */
    private void onHandAuthUploaded(UploadImageResult imageResult) {
        getPresenter().addProofUrl(assistProofAdapter,imageResult.getPic());
    }

    /**
     * The parameter shadows the cardNumber field, so the field is not changed. An empty value
     * shows an error toast. Otherwise the value is written into the bank row and used to search
     * branches with an empty second argument.
     */
    private void onBankCardNumberChanged(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.show("银行卡号错误");
        } else {
            wteCardBank.setRightText(cardNumber);
            viewModel.searchSubBankCards(cardNumber, "");
        }
    }

    /**
     * Exactly one branch result means the branch is known. Its opening number is stored, its
     * branch name and city are shown, and both rows are locked. With no city, the area row is
     * hidden and cityUnavailable lets the submit check skip it.
     */
    private void onSubBankListLoaded(List<SubBankCardList.SunBankCard> subBankCards) {
        if (subBankCards != null && subBankCards.size() == 1) {
            openingNumber = subBankCards.get(0).getOpening_number();
            if (!TextUtils.isEmpty(subBankCards.get(0).getCity())) {
                wteCardArea.setRightText(subBankCards.get(0).getCity());
                wteCardArea.getEditText().setEnabled(false);
                wteCardArea.getImgRightIcon().setVisibility(View.GONE);
                wteCardArea.setVisibility(View.VISIBLE);
            } else {
                cityUnavailable = true;
                wteCardArea.setVisibility(View.GONE);
            }
            wteCardSubBank.setRightText(subBankCards.get(0).getBranch_name());
            wteCardSubBank.getEditText().setEnabled(false);
            wteCardSubBank.getImgRightIcon().setVisibility(View.GONE);
            refreshSubmitButton();
        } else {
            // With zero or several branches both rows are cleared and unlocked so the user can
            // pick. Only a non-empty list brings back a hidden area row; a null or empty list
            // leaves cityUnavailable unchanged.
            if (subBankCards != null && subBankCards.size() > 0) {
                cityUnavailable = false;
                wteCardArea.setVisibility(View.VISIBLE);
            }
            wteCardArea.setRightText("");
            wteCardArea.getEditText().setEnabled(true);
            wteCardArea.getImgRightIcon().setVisibility(View.VISIBLE);
            wteCardSubBank.setRightText("");
            wteCardSubBank.getEditText().setEnabled(true);
            wteCardSubBank.getImgRightIcon().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean value is ignored. Any success from the card change request submits the card as
     * default.
     */
    private void onSubmitRequested(Boolean changed) {
        submitCard(true);
    }

    /**
     * If the merchant has no bank account, only a toast is shown and none of the setup runs, so
     * the form stays unwired. The order matters: loadAccountArguments sets the mode that initView
     * reads, and initView creates photoPanelCallback and emits subject values that initListener
     * relies on.
     */
    private void onUserLoaded(User user) {
        this.user = user;
        if (this.user.merchant.bank_account == null) {
            ToastUtils.show("银行卡信息缺失，请联系业务员");
        } else {
            loadAccountArguments();
            initView();
            initListener();
        }
    }

    /**
     * Builds the mode-specific callback first, then sets the default-choice section and the
     * highlighted holder text. It prefills from accountInfo last, so prefilled values override the
     * defaults set by initViews.
     */
    public final void initView(){
        BrisatixToolbar toolbar = getToolbar();
        toolbar.setRightText("在线客服")
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightTextClickListener(WithdrawCardChangeFragment::openCustomerService);
        updateWarningStyle();
        // The photo preview on the right of the photo row is sized at 40dp, the same size
        // showCardImage loads.
        wttPhoto.setRightTextHeight(ScreenUtils.dpToPxTruncated(getContext(),40));
        if (isPublicAccount){
            // The title depends on mode and on whether this is the add flow with no change type or
            // a change flow.
            toolbar.setTitle(TextUtils.isEmpty(changeType)?"添加银行账户":"账户信息填写");
            // Public mode: the bank row opens a searchable bank list, and the account name row
            // appears only in change flows. It prefers a "holder" from accountInfo over the
            // license name so the user can edit it.
            photoPanelCallback = new PhotoPanelCallback() {
                @Override
                public void onSelectBank() {
                    getPresenter().openPublicBankCardList(1, 3000);
                }

                @Override
                public int getPhotoLeftText() {
                    return R.string.withdraw_account_photo_public_left;
                }

                @Override
                public void initViews() {
                    if (!TextUtils.isEmpty(changeType)){
                        wteCardBelong.setVisibility(View.VISIBLE);
                        wteCardBelong.setLeftText(R.string.withdraw_card_account_name);
                        if (accountInfo.containsKey("holder")) {
                            wteCardBelong.setRightText((String) accountInfo.get("holder"));
                        } else {
                            wteCardBelong.setRightText(holderName);
                        }
                        wteCardBelong.setEditable(true);
                        wteCardBelong.setRightIcon(R.mipmap.ic_input);
                        wteCardBelong.getImgRightIcon().setVisibility(View.VISIBLE);
                        wteCardBelong.getEditText().setPadding(72, 0, 0, 0);
                    }else {
                        wteCardBelong.setVisibility(View.GONE);
                    }
                    wttType.setRightTextAndColorRes(R.string.withdraw_account_type_public, R.color.c4a);
                    wttPhoto.setLeftText(getPhotoLeftText());
                    wteAccount.setHint(R.string.withdraw_card_account_public_hint);
                    wteAccount.setEditable(true);
                    wteAccount.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
                    wteAccount.setLeftText(R.string.withdraw_card_account_public);
                    wteConfirm.setVisibility(View.VISIBLE);
                    wteConfirm.setLeftText(R.string.withdraw_card_account_confirm_public);
                    wteConfirm.setHint(R.string.withdraw_card_account_confirm_public_hint);
                    wteConfirm.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
                    wteBankcardValidity.setVisibility(View.GONE);
                    tvBankcardValidityTip.setVisibility(View.GONE);
                }

                @Override
                public void fillPhotoArgs(Bundle bundle) {
                    bundle.putString("photo_category", "category_public");
                    bundle.putString("title", "账户证明");

                }
            };
        }else{
            // Private mode: the bank row is locked because the bank comes from card recognition,
            // and the number field is read-only. The validity tip gets a tappable link that opens
            // a sample image.
            toolbar.setTitle(TextUtils.isEmpty(changeType)?"添加银行卡":"账户信息填写");
            photoPanelCallback = new PhotoPanelCallback() {
                @Override
                public int getPhotoLeftText() {
                    return R.string.withdraw_account_photo_personal_left;
                }

                @Override
                public void initViews() {
                    wteCardBelong.setVisibility(View.GONE);
                    wttType.setRightTextAndColorRes(R.string.withdraw_account_type_personal, R.color.c4a);
                    wttPhoto.setLeftText(getPhotoLeftText());
                    wteAccount.setHint(R.string.withdraw_card_account_personal_hint);
                    wteAccount.setEditable(false);
                    wteAccount.setLeftText(R.string.withdraw_card_account);
                    wteConfirm.setVisibility(View.GONE);
                    wteCardBank.getEditText().setEnabled(false);
                    wteCardBank.getImgRightIcon().setVisibility(View.GONE);
                    // The first four characters of the untranslated tip ("点此查看") are colored and
                    // made clickable. A translated text with a different prefix length would shift
                    // the span.
                    SpannableString spannableString = new SpannableString(TextTranslator.getInstance().format("点此查看如何查找银行卡有效期，如银行卡上无有效期，请选择长期有效。"));
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sui_color_tc)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Map<String,Object> params = new HashMap<>(1);
                            params.put("title","查看银行卡有效期");
                            params.put("content","有效期一般显示在银行卡正面或背面，请仔细核对银行卡的两面");
                            params.put("image", R.mipmap.ic_check_bankcard_validity_tip);
                            params.put("options", Arrays.asList("我知道了"));
                            Router.getInstance()
                                    .build("wosaifunc://alert/image")
                                    .withParams(params)
                                    .start(getActivity());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.sui_color_tc));
                            ds.setUnderlineText(false);
                        }
                    },0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBankcardValidityTip.setText(spannableString);
                    tvBankcardValidityTip.setMovementMethod(LinkMovementMethod.getInstance());
                    tvBankcardValidityTip.setHighlightColor(Color.TRANSPARENT);
                }

                @Override
                public void onSelectBank() {

                }

                @Override
                public void fillPhotoArgs(Bundle bundle) {
                    bundle.putString("photo_category", "category_personal");
                    bundle.putString("title", "银行卡照片");
                }
            };
        }
        // The add flow shows the default-account choice and waits for the radio group. Change
        // flows hide it with its dividers and mark it settled right away.
        if (TextUtils.isEmpty(changeType)) {
            bankcardAddSetTip.setText(isPublicAccount ? "设为默认提现银行账户" : "设为默认提现银行卡");
            bankcardAddSetRg.setOnCheckedChangeListener(this::onDefaultSetChanged);
        } else {
            bankcardAddSetDefault.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            booleanSubject.onNext(true);
        }
        // 账户名称标红提示
        if (isPublicAccount) {
            if (!TextUtils.isEmpty(changeType)) {
                // The holder name is colored red by offsets that skip the untranslated prefix (6
                // characters) and suffix (17 characters). For holder "XYZ" the span covers indices
                // 6 to 9, which is exactly "XYZ".
                SpannableString username = new SpannableString(TextTranslator.getInstance().format("请提供名称为") + holderName
                        + TextTranslator.getInstance().format("的营业证照在银行开设的对公企业账户"));
                username.setSpan(new ForegroundColorSpan(Color.parseColor("#CD1C19")), 6, username.length() - 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bankcardAddUsername.setText(username);
                bankcardAddUsername.setBackgroundColor(Color.WHITE);
                bankcardAddUsername.setPadding(32, 28, 32, 28);
                changePublicPrompt.setVisibility(View.VISIBLE);
            } else {
                // The same technique with a 2-character prefix and 5-character suffix. The private
                // version below uses a 2-character prefix and 7-character suffix.
                SpannableString username = new SpannableString(TextTranslator.getInstance().format("上传") + holderName
                        + TextTranslator.getInstance().format("的银行账户"));
                username.setSpan(new ForegroundColorSpan(Color.parseColor("#CD1C19")), 2, username.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bankcardAddUsername.setText(username);
            }
        } else {
            SpannableString username = new SpannableString(TextTranslator.getInstance().format("上传") + holderName
                    + TextTranslator.getInstance().format("本人的银行账户"));
            username.setSpan(new ForegroundColorSpan(Color.parseColor("#CD1C19")), 2, username.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankcardAddUsername.setText(username);
        }
        // Removing the key listener makes the bank and branch rows display-only, so text is set
        // only by pickers, events and prefill. Long names are shown on one line and cut with an
        // ellipsis.
        wteCardBank.getEditText().setKeyListener(null);
        wteCardBank.getEditText().setPadding(72, 0, 0, 0);
        wteCardBank.getEditText().setSingleLine(true);
        wteCardBank.getEditText().setEllipsize(TextUtils.TruncateAt.END);
        wteCardSubBank.getEditText().setKeyListener(null);
        wteCardSubBank.getEditText().setPadding(72, 0, 0, 0);
        wteCardSubBank.getEditText().setSingleLine(true);
        wteCardSubBank.getEditText().setEllipsize(TextUtils.TruncateAt.END);
        // Runs the mode-specific layout after the shared setup. It has to come after
        // photoPanelCallback is assigned in one of the two branches above.
        this.photoPanelCallback.initViews();
        // Prefill runs only when earlier data holds a number. The confirm field is filled only for
        // type 2, the type that submitBankAccount sends for public accounts.
        if (!accountInfo.isEmpty() && accountInfo.containsKey("number")) {
            wteAccount.setRightText((String) accountInfo.get("number"));
            if ((int) accountInfo.get("type") == Integer.parseInt("2")) {
                wteConfirm.setRightText((String) accountInfo.get("number"));
            }
            cardImageUrl = (String) accountInfo.get("bank_card_image");
            // A prefilled photo is both shown and emitted, so it counts toward the validation
            // without a new upload.
            if (!TextUtils.isEmpty(cardImageUrl)) {
                showCardImage(cardImageUrl);
                photoUrlSubject.onNext(cardImageUrl);
            }
            if (!TextUtils.isEmpty((String) accountInfo.get("bank_name"))) {
                wteCardBank.setRightText((String) accountInfo.get("bank_name"));
            }
            if (!TextUtils.isEmpty((String) accountInfo.get("branch_name"))) {
                wteCardSubBank.setRightText((String) accountInfo.get("branch_name"));
            }
            // Missing city data hides the area row and relaxes the submit check, as a branch
            // without a city does in onSubBankListLoaded.
            if (!TextUtils.isEmpty((String) accountInfo.get("city"))) {
                wteCardArea.setRightText((String) accountInfo.get("city"));
            } else {
                cityUnavailable = true;
                wteCardArea.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty((String) accountInfo.get("card_validity"))) {
                wteCardArea.setRightText((String) accountInfo.get("city"));
                Object card_validity = accountInfo.get("card_validity");
                if (card_validity != null) {
                    String cardValidity = String.valueOf(card_validity);
                    // The stored validity is "month/year", so index 1 becomes the year and index 0
                    // the month. Parse errors are printed and the validity is left unset.
                    if (!TextUtils.isEmpty(cardValidity) && cardValidity.contains("/")) {
                        String[] _vaildity = ((String) accountInfo.get("card_validity")).split("/");
                        if (_vaildity.length > 1) {
                            try {
                                setValidity(Integer.parseInt(_vaildity[1]), Integer.parseInt(_vaildity[0]));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // A value of 1 checks "yes" and any other value checks "no". Either way the choice
            // counts as settled for the validation.
            if (accountInfo.containsKey("default_status")) {
                if ((int)accountInfo.get("default_status") == 1) {
                    bankcardAddSetDefaultYes.setChecked(true);
                }else{
                    bankcardAddSetDefaultNo.setChecked(true);
                }
                booleanSubject.onNext(true);
            }
            // The authorization letter is restored only when the attorney section was made visible
            // by loadAccountArguments.
            if (accountInfo.containsKey("letter_of_authorization") && llAttorney.getVisibility() == View.VISIBLE) {
                String photo = (String) accountInfo.get("letter_of_authorization");
                if (!TextUtils.isEmpty(photo)) {
                    letterOfAuthorization = photo;
                    showAttorneyPhoto(photo);
                }
            }
            // The stored proofs are a comma-separated list of URLs, and each non-empty entry is
            // added to the grid. For example "u1,,u2" adds u1 and u2. This happens only when
            // setupAssistProof created the adapter.
            if (accountInfo.containsKey("hand_letter_of_authorization") && assistProofAdapter != null) {
                String photo = (String) accountInfo.get("hand_letter_of_authorization");
                if (!TextUtils.isEmpty(photo)) {
                    String[] photos = photo.split(",");
                    if (photos.length > 0) {
                        for (int i = 0; i < photos.length; i++) {
                            String photoUrl = photos[i];
                            if (!TextUtils.isEmpty(photoUrl)) {
                                getPresenter().addProofUrl(assistProofAdapter,photoUrl);
                            }
                        }
                    }
                }
            }
            // Recomputes the button after the prefill, because the rows filled above are part of
            // its condition.
            refreshSubmitButton();
        }
        // The default-choice input is marked settled here only when no default choice is offered.
        if (!TextUtils.isEmpty(changeType)) {
            booleanSubject.onNext(true);
        }
    }

    /**
     * Reads the screen mode and earlier data from the fragment arguments, then derives
     * isPublicAccount and holderName. It must run before initView, which depends on all of these.
     */
    public final void loadAccountArguments(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            // "selectType" wins over "types". From the list only the first element is used, turned
            // into a string.
            if (bundle.containsKey("selectType")) {
                changeType = String.valueOf(bundle.get("selectType"));
            } else if (bundle.containsKey("types")) {
                changeType = String.valueOf(bundle.getIntegerArrayList("types").get(0));
            }
            if ("11".equals(changeType)) {
                btnCommit.setText(R.string.next);
            }
            // accountInfo is created only when arguments exist. Its sources, in priority order,
            // are an explicit map, a latest-submit map, and the per-user cache.
            accountInfo = new HashMap<>();
            if (bundle.containsKey("accountInfo")) {
                accountInfo.putAll((Map) bundle.getSerializable("accountInfo"));
            } else if (bundle.containsKey("latestSubmit")) {
                Map<String, Object> latestSubmit = (Map) bundle.getSerializable("latestSubmit");
                if (latestSubmit.containsKey("form_body")) {
                    Map<String, Object> form_body = (Map) latestSubmit.get("form_body");
                    if (form_body.containsKey("id")) {
                        accountInfo.put("id", form_body.get("id"));
                        latestSubmit.remove("id");
                    }
                    accountInfo.putAll(form_body);
                    latestSubmit.remove("form_body");
                }
                accountInfo.putAll(latestSubmit);
            } else {
                // The key has the form "<phone>_com.weltanix.cache.bankcard.latestSubmit". The cached
                // JSON must hold data.latestSubmit as an object.
                String key = UserDataCache.getUserPhone().concat("_").concat("com.weltanix.cache.bankcard.latestSubmit");
                // When the cache has no entry, accountInfo stays empty and the form starts blank.
                if (CacheManager.getInstance().contains(key)) {
                    String json = CacheManager.getInstance().getString(key);
                    Map parsed = (Map) JSON.parseObject(json).get("data");
                    accountInfo.putAll((Map) parsed.get("latestSubmit"));
                }
            }
            if (bundle.containsKey("real_name_auth_id")) {
                //实名认证记录的id
                realNameAuthId = bundle.getString("real_name_auth_id");
            }
        }
        // With a change type the mode comes from it: only "1" is public. Public accounts use the
        // license name from the arguments, and private ones prefer a stored holder over the legal
        // person name.
        if (!TextUtils.isEmpty(changeType)) {
            isPublicAccount = "1".equals(changeType);
            //对公使用营业执照名称
            if (isPublicAccount) {
                if (bundle != null) {
                    holderName = (String) bundle.get("license_name");
                }
            } else {
                //对私使用结算人姓名
                if (accountInfo.containsKey("holder")) {
                    holderName = (String) accountInfo.get("holder");
                } else if (bundle != null) {
                    holderName = (String) bundle.get("legal_person_name");
                }
            }
        } else {
            // Without a change type (the add flow), the mode and holder come from the merchant's
            // current bank account, and the notice texts are requested. The attorney section, and
            // for personal accounts the assist-proof grid, are set up only for private cards when
            // the configuration allows attorneys.
            viewModel.loadTextLinks();
            isPublicAccount = user.merchant.bank_account.isPublic();
            holderName = user.merchant.bank_account.holder;
            if(!isPublicAccount && !AccountConfig.getInstance().isAttorneyDisabled()){
                if (AccountConfig.getInstance().isAttorneyEnabled()) {
                    setupAttorney();
                    if (AccountConfig.getInstance().isPersonalAccount()) {
                        setupAssistProof();
                    }
                }
            }
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so callbacks stop when the view is destroyed.
     * onUserLoaded starts the rest of the setup.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(WithdrawCardChangeViewModel.class);
        viewModel.getAssistProofUploadResult().observe(getViewLifecycleOwner(),this::onCardImageUploaded);
        viewModel.getCardNumberResult().observe(getViewLifecycleOwner(), this::onBankCardNumberChanged);
        viewModel.getSubBankCards().observe(getViewLifecycleOwner(), this::onSubBankListLoaded);
        viewModel.getCardChangeSuccess().observe(getViewLifecycleOwner(), this::onSubmitRequested);
        viewModel.getUser().observe(getViewLifecycleOwner(), this::onUserLoaded);
        viewModel.getPhotoUploadResult().observe(getViewLifecycleOwner(),this::onHandAuthUploaded);
        viewModel.getContentRecords().observe(getViewLifecycleOwner(), this::onNoticeListLoaded);

    }

    /**
     * Loads the URL as a 40dp drawable with 3dp corners and uses it as the photo row's right
     * background, hiding the next arrow once it loads.
     */
    public final void showCardImage(String url) {
        ImageLoader
                .loadDrawableRx(getContext(), url,
                ScreenUtils.dpToPxTruncated(getContext(), 40),
                ScreenUtils.dpToPxTruncated(getContext(), 40),
                        ScreenUtils.dpToPxTruncated(getContext(), 3),
                        new Consumer<Drawable>() {
                            @Override
                            public void accept(Drawable drawable) throws Exception {
                                wttPhoto.setRightTextBackground(drawable);
                                wttPhoto.getWidgetTtNext().setVisibility(View.GONE);
                            }
                        },true);
    }

    /**
     * Builds a two-level province and city picker from CityDataManager, where city.get(i) lists
     * the cities of province i. It opens at the last chosen indices.
     */
    public final void showAreaPicker() {
        List<String> province = CityDataManager.getInstance().getProvinces();
        List<List<String>> city = CityDataManager.getInstance().getCities();
        OptionsPicker pickerView = new OptionsPicker.Builder(
                getActivity(),
                (options1, option2, option3, v) -> {
                    provinceName = province.get(options1);
                    cityName = city.get(options1).get(option2);
                    wteCardArea.setRightText(provinceName.concat(" ").concat(cityName));
                    // A new province or city invalidates the chosen branch, so it is cleared.
                    // Picking the same position again keeps it.
                    if (this.provinceIndex != options1 || this.cityIndex != option2) {
                        provinceIndex = options1;
                        cityIndex = option2;
                        wteCardSubBank.setRightText("");
                    }
                    refreshSubmitButton();
                })
                .setTitleText(getString(R.string.withdraw_card_area))
                .setCancelText(getString(R.string.btn_cancel))
                .setSubmitText(getString(R.string.enter))
                .setCyclic(false, false, false)
                .build();
        ((Button) pickerView.findViewById(R.id.btnSubmit)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        ((Button) pickerView.findViewById(R.id.btnCancel)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) pickerView.findViewById(R.id.tvTitle)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        pickerView.setPicker(province, city);
        pickerView.setSelectOptions(provinceIndex, cityIndex);
        pickerView.show();
    }

    /**
     * An empty or missing "apply_id" means a fresh change request, so a new model is built from
     * the form. Otherwise the earlier application in accountInfo is patched and sent again.
     */
    public final void submitBankAccount() {
        boolean isSameChange = TextUtils.isEmpty((String) accountInfo.get("apply_id"));
        if (isSameChange) {
            BankAccountChange model = new BankAccountChange();
            model.setMerchant_id(user.admin.merchant_id)
                    .setApply_cellphone(user.admin.cellphone)
                    .setChange_type(changeType)
                    .setNumber(cardNumber)
                    .setOpening_number(openingNumber)
                    .setCity(wteCardArea.getText())
                    .setBank_card_image(cardImageUrl)
                    .setBank_card_status(1);
            // The model type is "1" for private changes and "2" for the public one. Only "1" sends
            // the edited holder, and only private types send the card validity.
            switch (changeType) {
                case "2":
                    model.setType("1");
                    model.setCard_validity(cardValidity);
                    getPresenter().submitBankAccountChange(model);
                    break;
                case "1":
                    model.setType("2");
                    model.setHolder(wteCardBelong.getText());
                    getPresenter().submitBankAccountChange(model);
                    break;
                case "3":
                    model.setType("1");
                    model.setCard_validity(cardValidity)
                            .setHolder_id_front_ocr_status("1")
                            .setHolder_id_back_ocr_status("1");

                    // Types "3" and "11" merge the model's fields over the earlier data, so values
                    // from the form replace older ones with the same key.
                    accountInfo.putAll(ParamConverter.toMap(model));
                    getPresenter().submitBankAccountChange(accountInfo);
                    break;
                // Type "11" does not submit here. The merged data is handed to the cellphone
                // binding page under "data", which goes on from there.
                case "11":
                    model.setType("1");
                    model.setCard_validity(cardValidity)
                            .setHolder_id_front_ocr_status("1")
                            .setHolder_id_back_ocr_status("1")
                            .setReal_name_auth_id(realNameAuthId);
                    accountInfo.putAll(ParamConverter.toMap(model));
                    Map<String, Object> map = new HashMap<>(1);
                    map.put("data", accountInfo);
                    Router.getInstance()
                            .build("wsweex://local/bankcard/bind/cellphone")
                            .withParams(map)
                            .start(getActivity());
                    break;
                default:
                    break;
            }
        } else {
            // Number, opening number and image are overwritten only when present, so earlier
            // values survive if the form lacks them. The city is always replaced with the current
            // row text.
            if (!TextUtils.isEmpty(cardNumber)) {
                accountInfo.put("number",cardNumber);
            }
            if (!TextUtils.isEmpty(openingNumber)) {
                accountInfo.put("opening_number",openingNumber);
            }
            accountInfo.put("city",wteCardArea.getText());
            if (!TextUtils.isEmpty(cardImageUrl)) {
                accountInfo.put("bank_card_image",cardImageUrl);
            }
            switch (changeType) {
                case "11":
                    accountInfo.put("card_validity", cardValidity);
                    accountInfo.put("real_name_auth_id", realNameAuthId);
                    Map<String, Object> map = new HashMap<>(1);
                    map.put("data", accountInfo);
                    Router.getInstance()
                            .build("wsweex://local/bankcard/bind/cellphone")
                            .withParams(map)
                            .start(getActivity());
                    break;
                case "3":
                    accountInfo.put("card_validity", cardValidity);
                    getPresenter().submitBankAccountChange(accountInfo);
                    break;
                case "2":
                    // Types "2" and "1" drop the stored "id_validity" before they are sent again.
                    // Type "1" also replaces the holder with the edited account name.
                    accountInfo.remove("id_validity");
                    accountInfo.put("card_validity", cardValidity);
                    getPresenter().submitBankAccountChange(accountInfo);
                    break;
                case "1":
                    accountInfo.remove("id_validity");
                    accountInfo.put("holder", wteCardBelong.getText());
                    getPresenter().submitBankAccountChange(accountInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Zero-pads the month and stores "MM/yyyy". For example, setValidity(2027, 3) stores "03/2027"
     * and shows "2027.03". A year of 9999 is normalized to "12/9999" and shown as long-term valid.
     */
    public final void setValidity(int year, int month) {
        String _month;
        if (month < 10) {
            _month = "0" + month;
        } else {
            _month = "" + month;
        }
        cardValidity = _month.concat("/").concat(String.valueOf(year));
        if (cardValidity.contains("9999")) {
            cardValidity = "12/9999";
            wteBankcardValidity.setRightText("长期有效");
        } else {
            wteBankcardValidity.setRightText(year + "." + _month);
        }
        refreshSubmitButton();
    }

    /**
     * The picker is built once and reused, so its first default date stays even after cardValidity
     * changes. Only year and month columns are shown, and the range runs from next month to 100
     * years ahead.
     */
    public final void showDatePicker() {
        boolean[] isShowType = new boolean[]{true, true, false, false, false, false};
        if (datePicker == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.add(Calendar.MONTH, 1);
            endDate.add(Calendar.YEAR, 100);
            //设置默认值
            Calendar selectedDate = startDate;
            //原来存在有效期的时候 设置有效期
            if (!TextUtils.isEmpty(cardValidity)) {
                // The stored month is 1-based, while Calendar.MONTH is 0-based, so setting it
                // lands one month late. A stored date later than the start month is then stepped
                // back by one, and any other date falls back to next month.
                if (DateUtils.parseValidityPair(cardValidity) != null) {
                    Pair<Integer, Integer> validityPair = DateUtils.parseValidityPair(cardValidity);
                    selectedDate = Calendar.getInstance();
                    selectedDate.set(Calendar.YEAR, validityPair.first);
                    selectedDate.set(Calendar.MONTH, validityPair.second);
                    int v = DateUtils.compareMonth(validityPair.first, validityPair.second, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH));
                    if (v >= 0 && v != 0) {
                        selectedDate.add(Calendar.MONTH, -1);
                    } else {
                        selectedDate = startDate;
                    }
                }
            }
            // Selections reach onDateSelected, and the custom layout's buttons are wired in
            // setupDatePickerView.
            datePicker = new TimePickerView.TimePickerBuilder(getContext(), this::onDateSelected)
                    .setType(isShowType)
                    .setLayoutRes(R.layout.layout_pickview,this::setupDatePickerView)
                    .setTextColorCenter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.c00))
                    .setTextColorOut(ContextCompat.getColor(getContext(), R.color.ca8))
                    .setDividerColor(ContextCompat.getColor(getContext(), R.color.ccc))
                    .setContentTextSize(20)
                    .isCenterLabel(true)
                    .setDate(selectedDate)
                    .setRangDate(startDate,endDate)
                    .isCyclic(false)
                    .setLineSpacingMultiplier(1.4f)
                    .build();
        }
        datePicker.show();
    }

    /**
     * The branch list needs a bank and an area first. Each missing field shows a toast and opens
     * its own selector. provinceName and cityName are set only by the area picker.
     */
    public final void checkBeforeCommit() {
        if (wteCardBank.getText().isEmpty()) {
            ToastUtils.show(getString(R.string.withdraw_choose_card_bank));
            this.photoPanelCallback.onSelectBank();
        } else if (wteCardArea.getText().isEmpty()) {
            ToastUtils.show(getString(R.string.withdraw_choose_card_area));
            showAreaPicker();
        } else {
            getPresenter().openSubBankCardList(provinceName, cityName, wteCardBank.getText());
        }
    }

    /**
     * Calendar months are 0-based, so one is added before setValidity. For example, a June date
     * gives month 6.
     */
    private void onDateSelected(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        setValidity(year, month);
    }

    /**
     * The layout's title doubles as a "long-term valid" button, which sets 9999 instead of a date.
     */
    private void setupDatePickerView(View v){
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvFinish= v.findViewById(R.id.tv_finish);
        tvTitle.setText("长期有效");
        tvTitle.setOnClickListener(this::onValidityForever);
        tvCancel.setOnClickListener(this::onValidityCancel);
        tvFinish.setOnClickListener(this::onValidityConfirm);
    }

    /**
     * Stores the sentinel validity "12/9999" and closes the picker without returning a date.
     */
    private void onValidityForever(View v){
        setValidity(Integer.parseInt("9999"), Integer.parseInt("12"));
        datePicker.dismiss();
    }

    private void onValidityCancel(View v){
        datePicker.dismiss();
    }

    /**
     * The picker is dismissed first; returnData then delivers the chosen date to
     * onDateSelected.
     */
    private void onValidityConfirm(View v){
        datePicker.dismiss();
        datePicker.returnData();
    }

    //省市选择器当前选中的位置
    public int provinceIndex = 0;
    public int cityIndex = 0;

    /**
     * Shows the authorization letter section and resets the letter to empty. The attorney event
     * from the demo page carries the uploaded letter URL as its data.
     */
    public final void setupAttorney(){
        llAttorney.setVisibility(View.VISIBLE);
        letterOfAuthorization = "";
        llTakeAttorneyPhoto.setOnClickListener(this::onAttorneyPhotoClicked);
        mTvAttorneyPhotoDemo.setOnClickListener(this::onAttorneyDemoClicked);
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), ATTORNEY_PHOTO_EVENT, new JSCallbackAdapter() {
            @Override
            public void onResult(Object o) {
                WeexResponse response = (WeexResponse) o;
                letterOfAuthorization = response.getData().toString();
                showAttorneyPhoto(letterOfAuthorization);
                refreshSubmitButton();
            }
        });
    }

    /**
     * The label text is cleared even for an empty URL, but the camera icon is hidden only once
     * there is a URL to load.
     */
    public final void showAttorneyPhoto(String url) {
        mTvTakeAttorneyPhoto.setText("");
        if(TextUtils.isEmpty(url)){
            return;
        }
        mIvTakeAttorneyPhoto.setVisibility(View.GONE);
        ImageLoader
                .loadDrawableRx(getContext(), url,
                        ScreenUtils.dpToPxTruncated(getContext(), 40),
                        ScreenUtils.dpToPxTruncated(getContext(), 40),
                        ScreenUtils.dpToPxTruncated(getContext(), 3),
                        this::setAttorneyPhotoBackground,true);
    }

    private void setAttorneyPhotoBackground(Drawable drawable) throws Exception {
        mTvTakeAttorneyPhoto.setBackground(drawable);
    }

    /**
     * The photo area opens the demo page in upload mode and the demo link opens it for viewing
     * only.
     */
    private void onAttorneyPhotoClicked(View v){
        openAttorneyDemo(true);
    }

    private void onAttorneyDemoClicked(View v){
        openAttorneyDemo(false);
    }

    /**
     * The demo page is chosen by whether the account config is personal, and "inHand" is always
     * false here.
     */
    public final void openAttorneyDemo(boolean necessary){
        Bundle bundle = new Bundle();
        bundle.putBoolean("upload",necessary);
        bundle.putBoolean("inHand",false);
        if(AccountConfig.getInstance().isPersonalAccount()){
            bundle.putString("demoUrl","weex_attorney_demo_personal");
        }else {
            bundle.putString("demoUrl","weex_attorney_demo");
        }
        Router.getInstance()
                .build("wsweex://local/bankcard/attorney/demo")
                .withBundle(bundle)
                .start(getContext());
    }

    /**
     * Creates the three-column proof grid with 20dp spacing. Added pictures arrive either one at a
     * time through onHandAuthUploaded or as a list through the auxiliary event, and both paths go
     * through the presenter's addProofUrl.
     */
    public final void setupAssistProof(){
        llTakeAssistProof.setVisibility(View.VISIBLE);
        mTvAssistProofPhotoDemo.setOnClickListener(this::onAssistDemoClicked);
        assistProofAdapter = new AssistProofAdapter();
        //设置布局N宫格
        rvAssistProof.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL,false));
        //设置布局间距
        rvAssistProof.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPxTruncated(Objects.requireNonNull(getContext()), 20),0));

        rvAssistProof.setAdapter(this.assistProofAdapter);
        this.assistProofAdapter.setAddCallBack(this::onAssistAddClicked)
                .setDeleteCallBack(this::onAssistRemoved);
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), AUXILIARY_PHOTO_EVENT, new JSCallbackAdapter() {
            @Override
            public void onResult(Object o) {
                WeexResponse response = (WeexResponse) o;
                // The event data is cast to a list of URLs, and each one is appended in order
                // before the button is recomputed.
                List<String> list = (List<String>) response.getData();
                for (int i = 0; i < list.size(); i++) {
                    getPresenter().addProofUrl(assistProofAdapter,list.get(i));
                }
                refreshSubmitButton();
            }
        });
    }

    private void onAssistDemoClicked(View v){
        openAuxiliaryDemo(false);
    }

    private void onAssistAddClicked(Integer position){
        openAuxiliaryDemo(true);
    }

    /**
     * Removes the tapped proof through the presenter and recomputes the button, since the proof
     * count can matter for checkAttorneyRequired.
     */
    private void onAssistRemoved(Integer position){
        getPresenter().removeProof(assistProofAdapter,position);
        refreshSubmitButton();
    }

    /**
     * Opens the auxiliary page in upload mode (1) or demo mode (0), with a limit of three
     * pictures.
     */
    public final void openAuxiliaryDemo(boolean necessary){
        Bundle bundle = new Bundle();
        bundle.putInt("auxiliary_type",necessary?1:0);
        bundle.putInt("max", 3); //最多3张辅助证明图片
        Router.getInstance()
                .build("wsweex://local/bankcard/auxiliary/demo")
                .withBundle(bundle)
                .start(getContext());
    }

    /**
     * The button needs the validation result, a bank, an area (unless cityUnavailable), a branch,
     * a validity for private cards, and a pass from the presenter's attorney and proof check.
     * These are checked in that order.
     */
    public final void refreshSubmitButton(){
        boolean submitFlag =  canCommit && !wteCardBank.getText().isEmpty();
        submitFlag = submitFlag && (cityUnavailable || !wteCardArea.getText().isEmpty());
        submitFlag = submitFlag && !wteCardSubBank.getText().isEmpty();
        // 对公账户无需校验有效期
        if(!isPublicAccount){
            submitFlag = submitFlag && !TextUtils.isEmpty(cardValidity);
        }
        //检查授权书与辅助证明是否选择
        submitFlag = submitFlag && getPresenter().checkAttorneyRequired(changeType,assistProofAdapter,letterOfAuthorization,isPublicAccount);
        btnCommit.setEnabled(submitFlag);
    }

    /**
     * Bank pickers report back through the event bus. "SupportBank" sets the bank, and "SubBank"
     * sets the branch together with its opening number, which the submit paths send.
     */
    @Subscribe
    public void onBankSelected(EventSelectBank event) {
        switch (event.getFrom()) {
            case "SupportBank":
                wteCardBank.setRightText(event.getName());
                break;
            case "SubBank":
                wteCardSubBank.setRightText(event.getName());
                openingNumber = event.getOpening_number();
                break;
        }
        refreshSubmitButton();
    }


    //完成实名认证后,提交卡片
    @Subscribe
    public void onLivenessDetectionResult(EventLivenessDetectionResult event){
        if(event.isSuccess()){
            submitCard(true);
        }
    }

    /**
     * Stores the OCR result string as the transfer voucher, which both submit models carry.
     */
    @Subscribe
    public void voucherImg(EventOrcResult eventOrcResult){
        transferVoucher = eventOrcResult.getResult();
    }

    /**
     * Restricts public account numbers to digits and hyphens, then trims each edit to the part
     * accountPattern matches.
     */
    public final void setupDigitsInput(WTEView wteView) {
        wteView.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        wteView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                // When the text differs from its first match, the field is reset to the match. For
                // example "-123" becomes "123". When StringUtils.indexOfFrom finds a positive
                // index in the match, the match is cut there first.
                Matcher matcher = accountPattern.matcher(text);
                if (matcher.find()) {
                    String target = matcher.group();
                    int i3 = StringUtils.indexOfFrom(target, "-", 2);
                    if (i3 > 0) {
                        target = target.substring(0, i3);
                        wteView.setRightText(target);
                        return;
                    } else if(!text.equals(target)){
                        wteView.setRightText(target);
                        return;
                    }
                } else if (text.startsWith("-")) {
                    wteView.setRightText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends the card through the presenter. It updates the existing record when accountInfo holds
     * earlier data and binds a new card otherwise. setDefault becomes request type 1 or 0, and
     * isSameChange is true only in the add flow with no change type.
     */
    public final void submitCard(boolean setDefault) {
        boolean isSameChange = TextUtils.isEmpty(changeType);
        if (!accountInfo.isEmpty()) {
            UpdateBankCardResModel model = new UpdateBankCardResModel();
            // The existing record is named by accountInfo's "id", and the operator is the admin's
            // cellphone. Both models take bank, branch and city from the visible rows.
            model.setRequest_type(setDefault ? 1 : 0)
                    .setMerchant_bank_account_pre_id(String.valueOf(accountInfo.get("id")))
                    .setBank_card_image(cardImageUrl)
                    .setBank_card_status(1)
                    .setNumber(cardNumber)
                    .setBank_name(wteCardBank.getText())
                    .setOperator(user.admin.cellphone)
                    .setTransfer_voucher(transferVoucher)
                    .setBranch_name(wteCardSubBank.getText())
                    .setCity(wteCardArea.getText())
                    .setCard_validity(cardValidity)
                    .setLetter_of_authorization(letterOfAuthorization)
                    .setSameChange(isSameChange);
            // Proof URLs are joined by the presenter and sent only when the assist-proof grid
            // exists.
            if(assistProofAdapter!=null){
                model.setHand_letter_of_authorization(getPresenter().joinProofUrls(assistProofAdapter));
            }
            getPresenter().updateBankCard(model);
        } else {
            BindBankCardResModel model = new BindBankCardResModel();
            model.setRequest_type(setDefault ? 1 : 0)
                    .setMerchant_id(user.admin.merchant_id)
                    .setBank_card_image(cardImageUrl)
                    .setBank_card_status(1)
                    .setNumber(cardNumber)
                    .setBank_name(wteCardBank.getText())
                    .setBranch_name(wteCardSubBank.getText())
                    .setCity(wteCardArea.getText())
                    .setOperator(user.admin.cellphone)
                    .setTransfer_voucher(transferVoucher)
                    .setCard_validity(cardValidity)
                    .setLetter_of_authorization(letterOfAuthorization)
                    .setSameChange(isSameChange);
            if(assistProofAdapter!=null){
                model.setHand_letter_of_authorization(getPresenter().joinProofUrls(assistProofAdapter));
            }
            getPresenter().submitBindBankCard(model);
        }
    }

    //用来展示文本链接
    private void onNoticeListLoaded(List<Content.Record> records){
        onNoticeRecordsLoaded(records);
    }

    /**
     * Shows the first record whose online window contains the current time, with the offline time
     * excluded. With no such record, the marquee bar is hidden.
     */
    public final void onNoticeRecordsLoaded(List<Content.Record> records) {
        Content.Record validRecord = null;
        if (records != null) {
            for (Content.Record record : records) {
                long time = System.currentTimeMillis();
                if (record.getOnline_date() <= time && time < record.getOffline_date()) {
                    validRecord = record;
                    break;
                }
            }
        }
        if (validRecord != null) {
            Map<String, String> extra = validRecord.getExtra();
            // The title is taken from extra "title" and falls back to the record title when that
            // value is empty. When extra has no "title" key, the title stays null.
            String title = null;
            if (extra.containsKey("title")) {
                title = extra.get("title");
                if (TextUtils.isEmpty(title)) {
                    title = validRecord.getTitle();
                }
            }
            mMvContent.setText(title);
            String target = validRecord.getJump_url();
            // Tracking runs once when the notice is shown (true) and again on each click (false),
            // with the same title, target and id.
            EventTracker.trackPublicOpFieldEvent("addcard_info_top_textlink", title, target, validRecord.getPcid(), true);
            if (validRecord.is_linked() && !TextUtils.isEmpty(target)) {//是链接
                // Linked records with a target show the arrow and make the whole bar open the
                // target route. Other records remove any earlier click listener and hide the
                // arrow.
                mIvClose.setVisibility(View.VISIBLE);
                String finalTarget = target;
                String finalTitle = title;
                Content.Record finalRecord = validRecord;
                mMarqueecontainer.setOnClickListener(v -> {
                    Router.getInstance()
                            .build(finalTarget)
                            .start(getContext());
                    EventTracker.trackPublicOpFieldEvent("addcard_info_top_textlink", finalTitle, finalTarget, finalRecord.getPcid(), false);
                });
            } else {
                mMarqueecontainer.setOnClickListener(null);
                mIvClose.setVisibility(View.GONE);
            }
            mMarqueecontainer.setVisibility(View.VISIBLE);
        } else {
            mMarqueecontainer.setVisibility(View.GONE);
        }
    }
}
