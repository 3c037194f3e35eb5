/*
 * Pushes display settings down a view hierarchy by depth-first recursion. Each view that
 * implements FontSettings, LanguageSettings, Refreshable or DisplaySettings receives the value and
 * is restyled, and every ViewGroup passes the same call on to each of its children. One lazily
 * created shared instance serves all callers; it is built under a class lock with a double null
 * check. copyAreaTags is separate from the restyling calls: it only cascades the dynamic-area view
 * tag from parents down to their children.
 */
package app.skin.view;

import android.view.View;
import android.view.ViewGroup;

import com.brisatix.rennevel.skin.R;

import app.page.PageHost;
import app.display.settings.DisplaySettings;
import app.display.settings.FontSettings;
import app.display.settings.LanguageSettings;
import app.display.settings.Refreshable;

public class ViewSkinUpdater {
    public static ViewSkinUpdater instance;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static ViewSkinUpdater getInstance() {
        if (instance == null) {
            synchronized (ViewSkinUpdater.class) {
                if (instance == null) {
                    instance = new ViewSkinUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * 设置控件及其子控件是否需要动态范围 区域
     */
    public void applyDynamicArea(final View view, boolean isAreaDynamical) {
        // A null root or child ends that branch of the walk without error.
        if (null == view) {
            return;
        }
        //处理自定义控件
        if (view instanceof FontSettings) {
            ((FontSettings) view).setAreaDynamical(isAreaDynamical);
            ((FontSettings) view).refresh();
        }
        // The flag is set before refresh so the restyle uses it. Groups recurse into every
        // child even when the group itself implements FontSettings.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyDynamicArea(((ViewGroup) view).getChildAt(i), isAreaDynamical);
            }
        }
    }

    /**
     * 设置控件及其子控件Font weight style
     */
    public void applyFontWeight(final View view, int pageModeType) {
        if (null == view) {
            return;
        }
        //处理自定义控件
        if (view instanceof FontSettings) {
            ((FontSettings) view).setFontWeight(pageModeType);
            ((FontSettings) view).refresh();
        }
        // The weight is set before refresh so the restyle uses it, and then every descendant
        // is visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyFontWeight(((ViewGroup) view).getChildAt(i), pageModeType);
            }
        }
    }

    /**
     * 遍历设置view内的area-dynamic-id 的tag 确定当前的区域是动态还是静态
     */
    public void copyAreaTags(View view) {

        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            int count = viewGroup.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View viewChild = viewGroup.getChildAt(i);
                    if (viewChild != null) {
                        // The parent's tag is read again on each pass, and the copy is stored as a
                        // Boolean parsed from its string form: "true" in any case becomes TRUE,
                        // and any other text becomes FALSE. Because the child is recursed into
                        // afterwards, a tagged root overwrites the tag of every descendant.
                        // Children under an untagged parent keep their own tags.
                        Object viewTag = view.getTag(R.id.areaDynamicalId);
                        if (viewTag != null) {
                            viewChild.setTag(R.id.areaDynamicalId,
                                    Boolean.parseBoolean(viewTag.toString()));
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append("view:");
                        builder.append(i);
                        builder.append("  ");
                        builder.append(viewChild.getClass().getSimpleName());
                    }
                    // A null child also reaches this call and returns at the null check.
                    copyAreaTags(viewChild);
                }
            }
        }
    }

    /**
     * 设置界面主题 根据pageMode设置字体
     */
    public void applyThemeFontWeight(PageHost pageHost, View view) {
        //根据pageMode设置字体
        if (view instanceof FontSettings) {
            ((FontSettings) view).setFontWeight(pageHost.getPageMode());
        }
        // Unlike applyFontWeight, setting the weight here does not refresh the view by itself. A
        // restyle happens only if the view is also Refreshable, and because that check comes
        // after, the new weight is already in place when refresh runs.
        if (view instanceof Refreshable) {
            ((Refreshable) view).refresh();
        }
        // A single view can match several of these interfaces. Language is applied after the
        // refresh.
        if (view instanceof LanguageSettings) {
            ((LanguageSettings) view).apply();
        }

        // Each parent is fully updated before any of its children are visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                applyThemeFontWeight(pageHost, childAt);
            }
        }
    }

    //设置深色模式
    public void applyDarkMode(PageHost pageHost, View view) {
        //处理自定义控件
        if (view instanceof DisplaySettings) {
            ((DisplaySettings) view).setDarkMode(pageHost.isPageCacheable());
            ((DisplaySettings) view).reset();
        }
        // DisplaySettings views take pageHost.isPageCacheable() as their dark-mode flag and are
        // reset before their children are visited. Other views are only walked through.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View childAt = ((ViewGroup) view).getChildAt(i);
                applyDarkMode(pageHost, childAt);
            }
        }
    }
}
