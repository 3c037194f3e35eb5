/*
 * Positions and paints a badge as a child of the target's root view overlay, following the target
 * as it moves. setTargetView adds the view to that overlay and hooks a pre-draw listener that
 * calls place before every frame. place sizes the badge from its drawable, text and style, then
 * lays it out by hand. onDraw paints the image, or a rounded fill with an optional outline and
 * centred text.
 */
package com.brisatix.rennevel.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * The drawn badge: a red dot, a red pill with a number or text, or an image, kept in the overlay
 * of the target's window next to the target (see {@link BadgeView#attachTo} for the gravity).
 */
public class WBadgeView extends View implements BadgeView {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View target;
    private ViewGroup host;
    private int gravity;
    private final Point offset = new Point();
    private String text;
    private Drawable drawable;
    private BadgeStyle style;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Runs place on every pre-draw of the target's tree, so the badge tracks scrolling and layout
     * changes; returning true lets that frame draw.
     */
    private final ViewTreeObserver.OnPreDrawListener follower = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            place();
            return true;
        }
    };

    public WBadgeView(Context context) {
        super(context);
        // Fill colour of every dot and pill; image badges never use it.
        fill.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        // Default text size of 10dp, which setStyle restores when the style gives no positive
        // size.
        textPaint.setTextSize(BadgeUtils.dpToPx(context, 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public View getAnchorView() {
        return target;
    }

    public void setTargetView(View view) {
        // Unhooks any earlier target first; detach also nulls target, so the new one must be
        // assigned after it.
        detach();
        target = view;
        // A null target, or one whose root isn't a ViewGroup, leaves the badge with no host, and
        // place then does nothing.
        if (view == null || !(view.getRootView() instanceof ViewGroup)) {
            return;
        }
        host = (ViewGroup) view.getRootView();
        // Overlay children are not laid out by their parent, which is why place calls layout
        // itself.
        host.getOverlay().add(this);
        view.getViewTreeObserver().addOnPreDrawListener(follower);
        place();
    }

    /**
     * Takes the badge out of its target's window.
     */
    public void detach() {
        if (target != null) {
            target.getViewTreeObserver().removeOnPreDrawListener(follower);
        }
        if (host != null) {
            host.getOverlay().remove(this);
        }
        host = null;
        target = null;
    }

    /**
     * Null or empty text draws a plain dot.
     */
    public void setBadgeText(String text) {
        this.text = text;
        // Dropping the drawable lets the text or the dot show again, since place and onDraw check
        // the drawable first.
        this.drawable = null;
        place();
        invalidate();
    }

    /**
     * Padding, text size and outline of the badge; null draws the defaults.
     */
    public void setStyle(BadgeStyle style) {
        this.style = style;
        // Sp sizes are converted, pixel sizes used as given, and a missing or non-positive size
        // falls back to 10dp; place follows because the size changes the measured pill.
        textPaint.setTextSize(style != null && style.textSize > 0
                ? (style.textSizeSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize,
                        getResources().getDisplayMetrics()) : style.textSize)
                : BadgeUtils.dpToPx(getContext(), 10));
        place();
        invalidate();
    }

    private float px(float value, boolean isDp) {
        return isDp ? BadgeUtils.dpToPx(getContext(), value) : value;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        place();
        invalidate();
    }

    @Override
    public BadgeView attachTo(View target, int gravity, Point offset) {
        this.gravity = gravity;
        this.offset.set(offset == null ? 0 : offset.x, offset == null ? 0 : offset.y);
        // Rebinding only for a new target avoids removing and re-adding the overlay child and
        // listener; the same target just repositions with the new gravity and offset.
        if (target != this.target) {
            setTargetView(target);
        } else {
            place();
        }
        return this;
    }

    @Override
    public BadgeView show() {
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public View getBadgeView() {
        return this;
    }

    private int dp(float value) {
        return Math.round(BadgeUtils.dpToPx(getContext(), value));
    }

    private void place() {
        if (target == null || host == null) {
            return;
        }
        int width;
        int height;
        if (drawable != null) {
            // Drawables that report no intrinsic size give -1, so the size is clamped to at least
            // 1 pixel.
            width = Math.max(drawable.getIntrinsicWidth(), 1);
            height = Math.max(drawable.getIntrinsicHeight(), 1);
        } else if (TextUtils.isEmpty(text)) {
            // A dot's padding acts as its radius: padding 4dp gives an 8dp-wide circle, and no
            // positive padding also gives 8dp.
            width = style != null && style.padding > 0 ? Math.round(2 * px(style.padding, style.paddingDp)) : dp(8);
            height = width;
        } else {
            if (style != null && style.padding > 0) {
                int padding = Math.round(px(style.padding, style.paddingDp));
                // With padding, height is the text's line height plus one padding and width the
                // text plus padding on both sides, never narrower than tall.
                height = Math.round(textPaint.descent() - textPaint.ascent()) + padding;
                width = Math.max(height, Math.round(textPaint.measureText(text)) + 2 * padding);
            } else {
                // Default pill is 16dp tall and the text plus 10dp wide, so any text narrower than
                // 6dp stays a 16dp circle.
                height = dp(16);
                width = Math.max(height, Math.round(textPaint.measureText(text)) + dp(10));
            }
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        host.getLocationInWindow(origin);
        // Both locations are in window coordinates, so subtracting the host's gives the target's
        // position inside the root overlay.
        int left = at[0] - origin[0];
        int top = at[1] - origin[1];
        int x;
        int y;
        // Gravity 1 sits just after the target's end and 5 just before its start, both centred
        // vertically; any other value centres the badge on the top right corner. Example: target
        // left 100, width 40, badge 16 by 16 gives x 132 and y top minus 8.
        if (gravity == 1) {
            x = left + target.getWidth();
            y = top + (target.getHeight() - height) / 2;
        } else if (gravity == 5) {
            x = left - width;
            y = top + (target.getHeight() - height) / 2;
        } else {
            x = left + target.getWidth() - width / 2;
            y = top - height / 2;
        }
        x += offset.x;
        y += offset.y;
        // Skips layout when the bounds are unchanged, since this runs before every frame.
        if (getLeft() != x || getTop() != y || getWidth() != width || getHeight() != height) {
            layout(x, y, x + width, y + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        // A radius of half the height draws a circle for square dots and round ends for wider
        // pills.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, fill);
        if (style != null && style.strokeWidth > 0) {
            float width = px(style.strokeWidth, style.strokeDp);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(width);
            strokePaint.setColor(style.strokeColor);
            // Insetting by half the stroke width keeps the whole outline inside the view's bounds.
            rect.inset(width / 2, width / 2);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
        if (!TextUtils.isEmpty(text)) {
            // Ascent is negative, so this baseline centres the glyph box vertically in the pill.
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }
}
