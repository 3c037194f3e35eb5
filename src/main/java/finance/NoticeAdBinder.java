/*
 * Fills a notice strip view from a content record and tracks it as an ad. bind hides the view, and
 * shows the optional spacer instead, when the record, its extra map or its info_title is missing.
 * Otherwise it sets the title text and loads info_icon into the trumpet image if one is present.
 * It shows the arrow and click handler only for linked records, swaps visibility with the spacer,
 * and logs a display event. A click opens the record's jump URL through Router and logs a click
 * event.
 */
package finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.service.model.Content;

import java.util.Map;

import app.glide.ImageLoader;
import app.util4.EventTracker;
import router.Router;

public class NoticeAdBinder {

    public final View view;
    public final Content.Record record;
    /**
     * Optional: it is set only by the three-argument constructor, and every use in bind checks it
     * for null first.
     */
    public View spaceView;

    public NoticeAdBinder(View view, Content.Record record, View spaceView) {
        this.view = view;
        this.record = record;
        this.spaceView = spaceView;
    }

    public NoticeAdBinder(View view, Content.Record record) {
        this.view = view;
        this.record = record;
    }

    public void bind(final Context context, final String position) {
        if (record == null || record.getExtra() == null ||
                TextUtils.isEmpty(record.getExtra().get("info_title"))) {
            view.setVisibility(View.GONE);
            if (spaceView != null) spaceView.setVisibility(View.VISIBLE);
        } else {
            ImageView trumpet = view.findViewById(R.id.inc_notice_trumpet);
            TextView textView = view.findViewById(R.id.inc_notice_text);
            ImageView arrow = view.findViewById(R.id.inc_notice_right_arrow);

            Map<String, String> extra = record.getExtra();
            String info_icon = extra.get("info_icon");
            String info_title = extra.get("info_title");

            textView.setText(info_title);

            if (!TextUtils.isEmpty(info_icon)) {
                ImageLoader.loadObjectNoPlaceholder(trumpet, info_icon);
            }

            if (record.is_linked()) {
                arrow.setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> openAdJump(context, position, v));
            } else {
                arrow.setVisibility(View.GONE);
            }

            view.setVisibility(View.VISIBLE);
            if (spaceView != null) spaceView.setVisibility(View.GONE);

            // The position argument is formatted into the event label, so the display event here
            // and the click event in openAdJump carry the same label for one binder.
            EventTracker.trackAdEvent("DispAD", record.getPcid(), "", "",
                    String.format("理财%s公告", position), 1);
        }
    }

    private void openAdJump(Context context, String position, View view) {
        Router.getInstance().open(context, record.getJump_url(), null);

        EventTracker.trackAdEvent("ClickAD", record.getPcid(), "", "",
                String.format("理财%s公告", position), 1);
    }

}
