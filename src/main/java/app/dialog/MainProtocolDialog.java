/*
 * Shows a first-run consent dialog. Its body is clickable text built from an asset file, where
 * each of three bracketed titles opens a rich-text page. The agree and disagree buttons switch
 * between the protocol view and a confirmation text before the dialog closes. The agree button's
 * label is the only record of which of the two states is showing. `setResultCallback` should be
 * called before the user can answer: `notifyResult` reports the choice after `close()`, and a
 * missing callback drops the choice.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.widget.qmui.QMUISpanTouchFixTextView;

import app.util4.OnItemClickListener2;
import app.util4.RichTextUtil;
import callback.Callback2;
import fileutil.FileUtils;
import guide.GuideDialog;
import router.Router;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class MainProtocolDialog extends GuideDialog {

    /**
     * These four lists run in parallel. Index i of each describes the page opened when the i-th
     * title in the clickable-text list is tapped, so their order must match that list.
     */
    public final List<String> protocolAssetPaths = Arrays.asList(
            "protocol/user_privacy_protocol.txt",
            "protocol/merchant_register_service_protocol.txt",
            "protocol/lakala_pay_merchant_protocol.txt"
    );

    public final List<String> protocolTitles = Arrays.asList(
            "示例App用户隐私政策",
            "示例商户注册及服务协议",
            "拉卡拉特约商户支付服务合作协议V3.0"
    );

    /**
     * A null entry means that page gets no highlight words or links, and the null is passed on as
     * the extra.
     */
    public final List<List<String>> protocolHighlights = Arrays.asList(
            Arrays.asList("《示例App第三方SDK目录》"),
            null,
            Arrays.asList("www.lakala.com")
    );

    public final List<List<String>> protocolHighlightLinks = Arrays.asList(
            Arrays.asList("https://cdn.example/side-page/protocol/示例App第三方SDK目录.html"),
            null,
            Arrays.asList("http://www.lakala.com/")
    );

    public Callback2<Boolean> resultCallback;

    public MainProtocolDialog(Activity context) {
        super(context);
        // Views are wired in the constructor, so the dialog is usable as soon as it is built; the
        // setters only add a callback.
        initViews();
    }

    public MainProtocolDialog setResultCallback(Callback2<Boolean> action) {
        this.resultCallback = action;
        return this;
    }


    public final void initViews() {
        setContentLayout(com.brisatix.rennevel.R.layout.main_protocol_dialog);

        TextView agree = (TextView) findView(R.id.main_protocol_agree);
        TextView content = (TextView) findView(R.id.main_protocol_text);
        NestedScrollView protocol = (NestedScrollView) findView(R.id.main_protocol);
        QMUISpanTouchFixTextView url = (QMUISpanTouchFixTextView) findView(R.id.main_protocol_url);
        // The listener removes itself on the first layout pass, so the text is adjusted once,
        // after the view has a measured size. An empty adjusted result leaves the original text in
        // place.
        url.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                url.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence adjustedText = RichTextUtil.getAdjustedText(url);
                if (!TextUtils.isEmpty(adjustedText)) {
                    url.setText(adjustedText);
                }
            }
        });
        // Every space character is removed from the asset text before the titles are searched for
        // in it.
        String text = FileUtils.readAssetText(getHostContext(), "protocol/app_privacy_protocol.txt").replaceAll(" ", "");
        url.x();
        url.setText(RichTextUtil.buildClickableText(url, text,
                Arrays.asList(
                        "《示例APP用户隐私政策》",
                        "《示例商户注册及服务协议》",
                        "《拉卡拉扫码支付商户注册及服务协议》"
                ),
                new OnItemClickListener2() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // `position` indexes the parallel lists. For example, tapping the second
                        // title opens the page for index 1, with null highlight extras.
                        Router.getInstance().build("/page/richtext")
                                .withString("asset_path", protocolAssetPaths.get(position))
                                .withString("title", protocolTitles.get(position))
                                .withSerializable("highlight", (Serializable) protocolHighlights.get(position))
                                .withSerializable("highlight_link", (Serializable) protocolHighlightLinks.get(position))
                                .navigate();
                    }
                })
        );

        // 同意
        setViewClickListener(R.id.main_protocol_agree, v -> onAgreeClick(agree, content, protocol, v));
        // 不同意
        setViewClickListener(R.id.main_protocol_disagree, v -> onDisagreeClick(agree, content, protocol, v));
    }

    /**
     * The first press, while the agree button still reads "同意", swaps in the confirmation text and
     * relabels the button "重新阅读". A second press closes the dialog and reports false.
     */
    private void onDisagreeClick(TextView agree, TextView content, NestedScrollView protocol, View v) {

        if (TextUtils.equals(agree.getText(), "同意")) {
            setViewText(R.id.main_protocol_agree, "重新阅读");
            content.setVisibility(View.VISIBLE);
            protocol.setVisibility(View.GONE);
        } else {
            close();
            notifyResult(false);
        }
    }

    /**
     * With the "同意" label, this closes the dialog and reports true. After a disagree press, it
     * instead restores the protocol view and the label, returning the user to reading.
     */
    private void onAgreeClick(TextView agree, TextView content, NestedScrollView protocol, View v) {
        if (TextUtils.equals(agree.getText(), "同意")) {
            close();
            notifyResult(true);
        } else {
            content.setVisibility(View.GONE);
            protocol.setVisibility(View.VISIBLE);
            setViewText(R.id.main_protocol_agree, "同意");
        }
    }

    public final void notifyResult(boolean result) {
        // The field is read once into a local, so the null check and the call see the same
        // callback.
        Callback2<Boolean> cb = this.resultCallback;
        if (cb != null) {
            cb.call(result);
        }
    }
}
