/*
 * Remaps a single view's text color and solid background color for day or night display. The
 * constructor reads whether the view opts in, and setDarkState records the wanted state.
 * applyDarkMode then passes each current color, together with that state, to the shared
 * ThemeResources resolver and applies the color it returns.
 */
package skin2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.skin.R;

import ui.theme.ThemeResources;

/**
 * 夜间模式
 */
public class DarkModeView {

    public View view;
    public AttributeSet attrs;

    /**
     * 是否启用
     */
    public boolean darkEnable;
    /**
     * 当前状态，是否是夜间模式
     */
    public boolean darkState;

    public DarkModeView(Context context, View view, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        this.attrs = attrs;
        // darkEnable defaults to true, so a view opts out only by setting the attribute. The
        // finally block recycles the typed array even if reading it throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DarkMode, defStyleAttr, 0);
        try {
            darkEnable = a.getBoolean(R.styleable.DarkMode_darkEnable, true);
        } finally {
            a.recycle();
        }
    }

    public void setDarkState(boolean darkState) {
        // This only records the state; the view's colors change the next time applyDarkMode runs.
        this.darkState = darkState;
    }


    public void applyDarkMode() {
        if (!darkEnable) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Each call starts from the color currently on the view, so the resolver receives
            // whatever color the previous call applied.
            int textColor = textView.getCurrentTextColor();
            textView.setTextColor(ThemeResources.getInstance().resolveColor(darkState, textColor));
            // Only a plain ColorDrawable background is remapped; other drawables and a missing
            // background are left as they are.
            if (view.getBackground() instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) view.getBackground();
                if (colorDrawable != null) {
                    view.setBackgroundColor(ThemeResources.getInstance().resolveColor(darkState, colorDrawable.getColor()));
                }
            }
        } else {
            if (view.getBackground() instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) view.getBackground();
                if (colorDrawable != null) {
                    view.setBackgroundColor(ThemeResources.getInstance().resolveColor(darkState, colorDrawable.getColor()));
                }
            }
        }
    }
}
