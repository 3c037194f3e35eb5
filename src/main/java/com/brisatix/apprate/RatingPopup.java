/*
 * In-app rating popup: the constructor inflates the layout and binds its views, and each button's
 * click consults an optional RatePolicy before dismissing. Every button follows one rule: when a
 * policy is set and its check for that button returns true, the popup stays open; otherwise
 * dismiss2 closes it. Rating changes are passed to the policy's recordRating. The listener is read
 * at event time, so setListener may be called after construction; with no listener, every button
 * just dismisses and ratings are dropped.
 */
package com.brisatix.apprate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanix.ui.widget.SUIRate;

import app.rating.RatePolicy;

import ui.popup.BasePopup;

/**
 * 应用内评分弹窗
 */
public class RatingPopup extends BasePopup {
    /**
     * Optional; while it is null, buttons always dismiss and ratings go unrecorded.
     */
    public RatePolicy listener;
    public ImageView image;
    public TextView text;
    public TextView desc;
    public SUIRate rating;
    public TextView submit;
    public ViewGroup noSubmitLayout;
    public ViewGroup shareLayout;
    public TextView later;

    public RatingPopup(Activity context) {
        super(context);
        setContentView(R.layout.pop_rating_bar);
        initViews();
    }

    /**
     * Runs from the constructor after setContentView, since every lookup goes through contentView.
     */
    public final void initViews() {
        image = contentView.findViewById(R.id.image);
        text = contentView.findViewById(R.id.text);
        desc = contentView.findViewById(R.id.desc);
        rating = contentView.findViewById(R.id.rating);
        noSubmitLayout = contentView.findViewById(R.id.no_submit);
        // Complaint, cancel, close and share are only wired here and not kept as fields; the other
        // views are exposed through getters.
        TextView complaint = contentView.findViewById(R.id.complaint);
        submit = contentView.findViewById(R.id.submit);
        TextView cancel = contentView.findViewById(R.id.cancel);
        later = contentView.findViewById(R.id.later);
        ImageView close = contentView.findViewById(R.id.close);
        TextView share = contentView.findViewById(R.id.share);
        shareLayout = contentView.findViewById(R.id.fl_share);

        // Forwards both the rating value and the count reported by the widget, without closing the
        // popup.
        rating.setOnRatingChangeListener(new SUIRate.RatingChangeListener() {
            @Override
            public void onRatingChanged(float rating, int ratingCount) {
                //保存评分
                if (listener != null)
                    listener.recordRating(rating, ratingCount);
            }
        });
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //投诉
                if (listener != null && listener.isRatedAlready()) {
                    return;
                }
                dismiss2();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if (listener != null && listener.isReminderDue()) {
                    return;
                }
                dismiss2();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                if (listener != null && listener.isLaunchReady()) {
                    return;
                }
                dismiss2();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下次再说
                if (listener != null && listener.isDismissed()) {
                    return;
                }
                dismiss2();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.isNeverAskAgain()) {
                    return;
                }
                dismiss2();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.isFeedbackNeeded()) {
                    return;
                }
                dismiss2();
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public RatingPopup setListener(RatePolicy listener){
        this.listener = listener;
        return this;
    }

    /**
     * The getters hand out the bound views so callers can fill in the image, texts and rating
     * before showing the popup.
     */
    public ImageView getImage() {
        return image;
    }

    public TextView getText() {
        return text;
    }

    public TextView getDesc() {
        return desc;
    }

    public SUIRate getRating2() {
        return rating;
    }

    public TextView getSubmit() {
        return submit;
    }

    public ViewGroup getNoSubmitLayout() {
        return noSubmitLayout;
    }

    public ViewGroup getShareLayout() {
        return shareLayout;
    }

    public TextView getLater() {
        return later;
    }

}
