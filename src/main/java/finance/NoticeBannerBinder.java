/*
 * Shows a finance notice title in a banner view, or hides the view when there is no notice or
 * title. A click opens the notice's click URL through Router with the given context.
 */
package finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.data.model.finance.FinanceNotice;
import com.brisatix.refactoring.R;

import router.Router;

public class NoticeBannerBinder {

    public View view;
    public FinanceNotice notice;

    public NoticeBannerBinder(View view, FinanceNotice notice) {
        this.view = view;
        this.notice = notice;
    }

    public void bindNotice(final Context context) {
        // An empty title counts as no notice, so a notice that is present but has no title is
        // hidden too.
        if (notice == null || TextUtils.isEmpty(notice.getTitle())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            TextView textView = view.findViewById(R.id.inc_notice_text);
            textView.setText(notice.getTitle());
            view.setOnClickListener(v -> Router.getInstance().open(context, notice.getClick_url(), null));
        }
    }
}
