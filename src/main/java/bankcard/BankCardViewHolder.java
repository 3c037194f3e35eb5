/*
 * Binds one bank card record to a card view and switches its number between fully masked and
 * partly shown. bind stores the record and number, then shows or masks according to the current
 * numberVisible flag. Both showNumber and maskNumber finish with refreshDetails, which rewrites
 * the holder, branch and validity rows to match. A tap on the eye masks a visible number right
 * away. A tap on a masked number does not reveal it; instead it routes to a security verification
 * page with the phone number and the record. Within this holder, showNumber is called only from
 * bind.
 */
package bankcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.ui.widget.WTTView;

import router.Router;

import text.StringUtils;

//我的银行卡列表
public class BankCardViewHolder {

    public TextView asteriskView;
    public TextView numberView;
    public WTTView bankNameView;
    public WTTView branchNameView;
    public WTTView validTimeView;
    public ImageView arrowView;
    public ImageView eyeView;
    public String cardNumber;
    /**
     * Starts false, so a new holder masks on its first bind. The flag is kept across later binds,
     * so rebinding preserves the current visibility.
     */
    public boolean numberVisible = false;
    public BankcardManageModel.RecordsBean record;


    /**
     * setupEyeClick runs after the views are looked up because it uses arrowView and eyeView;
     * calling it earlier would hit null fields.
     */
    public BankCardViewHolder(final View borderView) {
        asteriskView = borderView.findViewById(R.id.tv_bankcard_asterisk);
        eyeView = borderView.findViewById(R.id.iv_eye);
        numberView = borderView.findViewById(R.id.bankcard_manage_num);
        bankNameView = borderView.findViewById(R.id.wtt_bank_name);
        branchNameView = borderView.findViewById(R.id.wtt_branch_name);
        validTimeView = borderView.findViewById(R.id.wtt_valid_time);
        arrowView = borderView.findViewById(R.id.iv_arrow_right);
        setupEyeClick();
    }

    public final void maskNumber() {
        // mask card number
        asteriskView.setVisibility(View.VISIBLE);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // maskAll hides the whole number, and the asterisk view is shown next to it.
        numberView.setText(StringUtils.maskAll(cardNumber));

        eyeView.setImageResource(com.brisatix.rennevel.R.mipmap.ic_eye_close);
        numberVisible = false;
        // refreshDetails reads record, so neither maskNumber nor showNumber may run before bind
        // has set it.
        refreshDetails();
    }

    public final void setupEyeClick() {
        // hide arrow
        arrowView.setVisibility(View.GONE);
        eyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BankCardViewHolder.this.isNumberVisible()) {
                    maskNumber();
                } else {
                    // 跳转到验证手机页面
                    Bundle bundle = new Bundle();
                    // The cellphone comes from the cached user session, and the current record is
                    // passed as a Serializable under bankcard_default_sign.
                    bundle.putString("phone", UserSessionCache.getInstance().getUser().admin.cellphone);
                    bundle.putString("from", "show_bank_card_num");
                    bundle.putSerializable("bankcard_default_sign",record);
                    Router.getInstance().route("/app/page/bankcard/securityverify").withBundle(bundle).navigate();
                }
            }
        });
    }

    public boolean isNumberVisible(){
        return numberVisible;
    }

    public void showNumber() {
        asteriskView.setVisibility(View.GONE);
        // Partly masked through maskMiddle with an argument of 4, unlike the full maskAll used
        // when the number is hidden.
        String subResult = StringUtils.maskMiddle(cardNumber,4);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        numberView.setText(subResult);
        eyeView.setImageResource(com.brisatix.rennevel.R.mipmap.ic_eye_open);
        numberVisible = true;
        refreshDetails();
    }

    /**
     * The visibility flag is not reset here, so a holder that was showing a number also shows the
     * new card's number.
     */
    public void bind(BankcardManageModel.RecordsBean bankcard){
        this.record = bankcard;
        cardNumber = bankcard.getNumber();
        eyeView.setVisibility(View.VISIBLE);
        if(this.numberVisible){
            showNumber();
        }else{
            maskNumber();
        }
    }

    //显示或隐藏卡号时，刷新其它信息
    public final void refreshDetails(){
        // The holder name is masked with maskName whenever the card number is masked, so the two
        // switch together; note the name is written to the bank name view.
        String show = numberVisible?record.getHolder():StringUtils.maskName(record.getHolder());
        bankNameView.setRightText(show);
        branchNameView.setRightText(record.getBranch_name());

        String validTime = record.getCard_validity();
        if(!TextUtils.isEmpty(validTime)){
            // Both orderings of month 12 and year 9999 are shown as the long-term-valid label.
            // Other non-empty values are shown as received, and an empty value hides the row.
            if(TextUtils.equals("12/9999",validTime) || TextUtils.equals("9999/12",validTime)){
                validTime = "长期有效";
            }
            validTimeView.setVisibility(View.VISIBLE);
            validTimeView.setRightText(validTime);
        }else{
            validTimeView.setVisibility(View.GONE);
        }

    }
}
