/*
 * Applies font weight and an area-dynamical flag to views as they are inflated. createView stores
 * the host and, only when the page is visible, does four things in order: it sets weight on
 * FontSettings views, reads the view's areaDynamical XML attribute or inherits the parent's tag,
 * pushes the flag down the view's subtree, and refreshes Refreshable views. The flag is shared
 * through the R.id.areaDynamicalId tag, and a missing tag counts as true. skinHost must be set
 * before applyFontWeight or parseCustomTypeFace run, since both dereference it.
 */
package app.skin.dark;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brisatix.rennevel.skin.R;

import app.display.settings.FontSettings;
import app.display.settings.Refreshable;
import app.page.PageHost;

/**
 * 皮肤字重
 * */
public class FontAreaHandler {

    /**
     * Assigned by createView and read by the other methods.
     */
    public PageHost skinHost;

    /**
     * 为当前 View 设置字体粗细以及向下层级传递开关变量
     */
    public final void applyFontWeight(View parent, View view) {
        if (view instanceof FontSettings) {
            // 设置字体粗细及向下层级传递
            FontSettings customTypeFaceView = (FontSettings) view;
            // Weight comes from the page mode; the page-dynamical flag is always set to true here.
            customTypeFaceView.setFontWeight(skinHost.getPageMode());
            customTypeFaceView.setPageDynamical(true);
            // Takes the parent's flag (true when the parent or its tag is missing) and pushes it
            // to the parent's children as a side effect.
            boolean areaDynamical = propagateAreaDynamical(parent);
            customTypeFaceView.setAreaDynamical(areaDynamical);
        }
    }

    /**
     * 读取 View 的分区动态性并向下传递给子 View
     */
    public final boolean propagateAreaDynamical(View child) {
        if (child == null) {
            return true;
        }
        // 找到当前 View 的分区动态性并赋值
        Object areaDynamical = child.getTag(R.id.areaDynamicalId);
        if (areaDynamical != null) {
            // Parsing toString accepts a Boolean or the string "true"; any other value reads as
            // false.
            boolean areaDynamicalFlag = Boolean.parseBoolean(areaDynamical.toString());
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View subChildView = viewGroup.getChildAt(i);
                    Object areaDynamical1 = subChildView.getTag(R.id.areaDynamicalId);
                    // Untagged children get the tag and are recursed, but a FontSettings child is
                    // not notified on this path. Tagged children with the same flag are skipped
                    // along with their subtree. Differing ones are updated, notified and recursed.
                    if (areaDynamical1 == null) {
                        subChildView.setTag(R.id.areaDynamicalId, areaDynamicalFlag);
                        propagateAreaDynamical(subChildView);
                    } else {
                        boolean areaDynamicalFlag1 = Boolean.parseBoolean(areaDynamical1.toString());
                        // 设置过分区动态性的参数与更新传递的动态性不同，则说明动态性状态改变，再执行字重更新
                        if (areaDynamicalFlag1 != areaDynamicalFlag) {
                            subChildView.setTag(R.id.areaDynamicalId, areaDynamicalFlag);
                            if (subChildView instanceof FontSettings) {
                                ((FontSettings) subChildView).setAreaDynamical(areaDynamicalFlag);
                            }
                            propagateAreaDynamical(subChildView);
                        }
                    }
                }
            }
            return areaDynamicalFlag;
        } else {
            return true;
        }
    }

    /**
     * 解析其他字体粗细参数
     */
    public final void parseCustomTypeFace(View parent, View view, Context context, AttributeSet attrs) {
        if (view == null) return;
        TypedArray values = context.obtainStyledAttributes(attrs,
                R.styleable.CustomTypeFace);
        try {
            boolean areaDynamicalFlag = values
                    .hasValue(R.styleable.CustomTypeFace_areaDynamical);
            // The isPageVisible default is never used, because the value is read only when
            // present.
            if (areaDynamicalFlag) {
                boolean areaDynamical = values
                        .getBoolean(
                                R.styleable.CustomTypeFace_areaDynamical,
                                skinHost.isPageVisible());
                view.setTag(R.id.areaDynamicalId, areaDynamical);
                if (view instanceof FontSettings){
                    ((FontSettings) view).setAreaDynamical(areaDynamical);
                }
            }
        } finally {
            values.recycle();
        }
        // 分区动态性：父 View 设置过则继承父 View 的分区属性
        if (parent != null) {
            Object tag = parent.getTag(R.id.areaDynamicalId);
            if (tag == null) {
                return;
            }
            boolean areaDynamicalFlag = Boolean.parseBoolean(tag.toString());
            view.setTag(R.id.areaDynamicalId, areaDynamicalFlag);
            if (view instanceof FontSettings) {
                ((FontSettings) view).setAreaDynamical(areaDynamicalFlag);
            }
        }
    }


    /**
     * 为创建的 View 设置字重与分区动态性
     */
    public View createView(PageHost pageHost, View parent, View view, Context context, AttributeSet attrs) {
        skinHost = pageHost;
        // On an invisible page the view is returned without any font or area handling.
        if (skinHost.isPageVisible()) {
            // 先设置字体粗细，再解析分区动态性参数
            applyFontWeight(parent, view);
            parseCustomTypeFace(parent, view, context, attrs);
            propagateAreaDynamical(view);
            if (view instanceof Refreshable) {
                ((Refreshable)view).refresh();
            }
        }
        return view;
    }

    /**
     * Has no body; SkinLayoutFactory.destroy calls it.
     */
    public void reset() {

    }

    public void onSkinChanged(PageHost skinHost) {
    }
}
