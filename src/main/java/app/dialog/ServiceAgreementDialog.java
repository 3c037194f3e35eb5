/*
 * Lists service agreements with agree and disagree buttons and reports the user's final choice as
 * a Boolean through resultCallback. The dialog has two states, told apart only by whether the
 * confirm button's text equals the localized agree label. In the main state the agreements are
 * listed. The second state, reached by disagreeing, hides the list and shows a second protocol
 * text. setAgreements turns the raw beans into display rows stored in agreements, which
 * AgreementAdapter reads on every bind, so replacing that list and notifying the adapter refreshes
 * the view.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.ServiceAgreementBean;

import java.util.ArrayList;

import callback.Callback2;
import guide.GuideDialog;
import i18n.TextLocalizer;
import router.Router;
import toast.ToastUtils;
import util.json.FastJsonUtils;

/**
 * 服务协议弹窗
 */
public class ServiceAgreementDialog extends GuideDialog {
    /**
     * Holds the display rows built by setAgreements, not the raw input. It starts empty, so the
     * adapter reports zero items until agreements arrive.
     */
    public ArrayList<ServiceAgreementBean> agreements;
    /**
     * True when any input bean needs checking. It decides the row layout in setAgreements and
     * whether re-reading clears selections.
     */
    public boolean needCheck;
    public AgreementAdapter adapter;
    public Callback2<Boolean> resultCallback;
    public TextView hintView;

    public ServiceAgreementDialog(Activity context) {
        super(context);
        agreements = new ArrayList<>();
        // agreements is assigned first, so the adapter created in initView never sees a null list.
        initView();
    }

    public final void initView() {
        setContentView(R.layout.service_agreement_dialog);
        TextView mTvConfirm = (TextView) findView(com.beez.bayarlah.R.id.main_protocol_agree);
        TextView mTvCancel = (TextView) findView(com.beez.bayarlah.R.id.main_protocol_disagree);
        TextView mTvDialogTitle = (TextView) findView(com.beez.bayarlah.R.id.tv_title);
        TextView secondProtocol = (TextView) findView(com.beez.bayarlah.R.id.second_protocol);
        FrameLayout mainProtocol = (FrameLayout) findView(com.beez.bayarlah.R.id.main_protocol);
        hintView = (TextView) findView(com.beez.bayarlah.R.id.tv_hint);
        RecyclerView recyclerView = (RecyclerView) findView(com.beez.bayarlah.R.id.service_agreement_listview);
        adapter = new AgreementAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The root gets a listener that does nothing, so taps on the root have no effect.
        setOnClickListener(com.beez.bayarlah.R.id.rl_root, ServiceAgreementDialog::onEmptyClick);
        setOnClickListener(com.beez.bayarlah.R.id.main_protocol_agree, view -> onAgreeClick(mTvConfirm, mainProtocol, recyclerView, secondProtocol, mTvDialogTitle, view));
        setOnClickListener(com.beez.bayarlah.R.id.main_protocol_disagree, view -> onDisagreeClick(mTvConfirm, secondProtocol, mainProtocol, recyclerView, mTvDialogTitle, view));
    }

    public static void onEmptyClick(View view) {

    }

    //同意按钮点击
    private void onAgreeClick(TextView mTvConfirm, FrameLayout mainProtocol, RecyclerView agreementListView, TextView secondProtocol, TextView mTvDialogTitle, View view) {
        // In the main state, agreeing requires every row to be selected; an empty list passes the
        // loop and closes the dialog with true.
        if (TextUtils.equals(mTvConfirm.getText(), TextLocalizer.getInstance().localize("同意"))) {
            //需要选中的才能同意，未选中的不能点同意
            for (int i = 0; i < agreements.size(); i++) {
                // Stops at the first unselected row, shows a hint toast and leaves the dialog
                // open.
                if (!agreements.get(i).isSelect()) {
                    ToastUtils.show(R.string.hint_check_all_agreement);
                    return;
                }
            }
            //点击同意
            dismiss();
            notifyResult(true);
        } else {
            // In the second state, agree means re-read: the main protocol, hint and list come
            // back, the second protocol hides, and the title and confirm label return to the main
            // state.
            mainProtocol.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            agreementListView.setVisibility(View.VISIBLE);
            secondProtocol.setVisibility(View.GONE);
            setText(com.beez.bayarlah.R.id.main_protocol_agree, "同意");
            mTvDialogTitle.setText(R.string.login_agreement_and_terms);
            // With checkable rows, every selection is cleared, so the user must tick each row
            // again after re-reading.
            if (needCheck) {
                for (int i = 0; i < agreements.size(); i++) {
                    agreements.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //不同意按钮点击
    private void onDisagreeClick(TextView mTvConfirm, TextView secondProtocol, FrameLayout mainProtocol, RecyclerView agreementListView, TextView mTvDialogTitle, View view) {
        // From the main state, disagreeing does not close the dialog. It relabels the confirm
        // button with the re-read text, which moves the dialog into the second state.
        if (TextUtils.equals(mTvConfirm.getText(), TextLocalizer.getInstance().localize("同意"))) {
            setText(com.beez.bayarlah.R.id.main_protocol_agree, "重新阅读");
            secondProtocol.setVisibility(View.VISIBLE);
            mainProtocol.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            agreementListView.setVisibility(View.GONE);
            mTvDialogTitle.setText(R.string.login_auth_tip_title);
        } else {
            //点击不同意
            dismiss();
            // Disagreeing again in the second state dismisses the dialog first and then reports
            // false.
            notifyResult(false);
        }
    }

    //回调选择结果
    public final void notifyResult(boolean isSelected) {
        if (resultCallback != null) {
            resultCallback.call(isSelected);
        }
    }

    //设置协议弹窗事件
    public ServiceAgreementDialog setResultCallback(Callback2<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    /**
     * Rebuilds the rows from mDatas and refreshes the list; hintView must already exist, which the
     * constructor ensures through initView.
     */
    public void setAgreements(ArrayList<ServiceAgreementBean> mDatas) {
        ArrayList<ServiceAgreementBean> result = new ArrayList<>();
        //是否需要勾选
        needCheck = false;
        // A single bean needing a check switches the whole dialog into check mode.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getNeedCheck()) {
                needCheck = true;
            }
        }
        if (needCheck) {
            hintView.setText(R.string.hint_check_service_agreement);
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            String combineTitle = "";
            // Titles of beans that need no check are concatenated with no separator into one row.
            // For example, A and B needing no check and C needing one give the rows "AB" then "C".
            for (int i = 0; i < mDatas.size(); i++) {
                if (!mDatas.get(i).getNeedCheck()) {
                    combineTitle += mDatas.get(i).getTitle();
                    titles.add(mDatas.get(i).getTitle());
                    urls.add(mDatas.get(i).getUrl());
                }
            }
            // The merged row is added only when at least one bean needs no check. It and each
            // per-bean row use the flag pair false, true.
            if (!titles.isEmpty()) {
                ServiceAgreementBean serviceAgreementBean = new ServiceAgreementBean(combineTitle, "", titles, urls, false, true);
                result.add(serviceAgreementBean);
            }

            // Each bean that needs checking gets its own row with just its own title and URL,
            // after the merged row and in input order.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getNeedCheck()) {
                    ArrayList<String> titleItem = new ArrayList<>();
                    ArrayList<String> urlItem = new ArrayList<>();

                    titleItem.add(mDatas.get(i).getTitle());
                    urlItem.add(mDatas.get(i).getUrl());
                    String title = mDatas.get(i).getTitle();
                    ServiceAgreementBean agreementBean = new ServiceAgreementBean(title, "", titleItem, urlItem, false, true);
                    result.add(agreementBean);
                }
            }
        } else {
            //直接同意
            hintView.setText(R.string.hint_service_agreement);
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            String combineTitle = "";
            // All titles are joined by line breaks, so A and B give A, a line break, then B; an
            // empty input still yields one row with an empty title.
            for (int i = 0; i < mDatas.size(); i++) {
                combineTitle += mDatas.get(i).getTitle();
                titles.add(mDatas.get(i).getTitle());
                urls.add(mDatas.get(i).getUrl());
                if (i != mDatas.size() - 1) {
                    combineTitle += "\n";
                }
            }
            // This single row uses the flag pair true, false, unlike the rows built in check mode.
            ServiceAgreementBean serviceAgreementBean = new ServiceAgreementBean(combineTitle, "", titles, urls, true, false);
            result.add(serviceAgreementBean);
        }
        agreements = result;
        adapter.notifyDataSetChanged();
    }

    public class AgreementAdapter extends RecyclerView.Adapter<AgreementAdapter.AgreementViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull AgreementViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Reads the outer agreements field on every bind, so the list replaced by
            // setAgreements is picked up after notifyDataSetChanged.
            final ServiceAgreementBean bean = agreements.get(position);
            FastJsonUtils.toJson(bean);
            SUIIcon ivSelect = holder.itemView.findViewById(com.beez.bayarlah.R.id.iv_choose);
            TextView title = holder.itemView.findViewById(com.beez.bayarlah.R.id.tv_title);
            // Selected rows get the chosen glyph and colour, others an empty circle; the icon is
            // hidden entirely on rows that need no check.
            if (bean.isSelect()) {
                ivSelect.setIconFont("bi-c-chosen");
                ivSelect.setTextColor(ContextCompat.getColor(getContext(), com.weltanix.ui.R.color.sui_color_stc));
            } else {
                ivSelect.setIconFont("bi-c-circle");
                ivSelect.setTextColor(ContextCompat.getColor(getContext(), com.brisatix.ui.R.color.sui_color_n6));
            }
            if (bean.getNeedCheck()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            title.setText(bean.getTitle());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a merged row, only the first entry of getLstProtocolHighlightUrl() is
                    // opened.
                    String url = bean.getLstProtocolHighlightUrl().get(0);
                    Router.getInstance().open(url);
                }
            });
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this row's selection and rebinds the whole list to redraw the icon;
                    // the agree button later re-checks every row.
                    agreements.get(position).setSelect(!bean.isSelect());
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public AgreementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ServiceAgreementDialog.this.getContext())
                    .inflate(R.layout.item_service_agreement, parent, false);
            return new AgreementViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return agreements.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class AgreementViewHolder extends RecyclerView.ViewHolder {
            public AgreementViewHolder(View view) {
                super(view);
            }
        }
    }

}
