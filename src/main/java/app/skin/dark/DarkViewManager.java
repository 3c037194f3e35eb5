/*
 * Tracks which views need night-mode coloring and applies or resets those colors together. During
 * inflation, handleViewAttributes stores the context and mode. It then resolves each view's enable
 * flag: the view's own XML value, else the parent's tag, else true. For enabled views it collects
 * resource references for text color, background and other skin attributes into a SkinAttrApplier
 * kept in darkViews. Later, setDarkMode2 re-applies every registered view with the new mode, and
 * clearDarkItems resets each view and empties the map. The enable flag travels through the
 * hierarchy as a Boolean view tag under R.id.darkEnableId.
 */
package app.skin.dark;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatix.rennevel.skin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.display.settings.DisplaySettings;
import app.feed.ResourceItem;
import skin.attr.ResourceRef;
import attr.ResourceRefFactory;
import logging.Logger;
import skin.SkinAttrApplier;
import ui.theme.ThemeResources;
import collections.CollectionUtils2;

/**
 * 深色适配类
 */
public class DarkViewManager {

    /**
     * Tag passed to Logger for the add/remove and style-resolution messages below.
     */
    public static final String TAG = "DarkFactory";
    /** 深色模式是否开启 */
    public boolean darkMode;
    /** 需要深色适配的控件集合 */
    public Map<View, SkinAttrApplier> darkViews = new HashMap<>();
    /**
     * Set only by handleViewAttributes in the code shown; addResourceItem and addResourceItems
     * read resources through it, so one of those inflation calls must have run first.
     */
    public Context context;

    /**
     * 添加需要深色适配的 View
     */
    public void addDarkItem(SkinAttrApplier item) {
        // A view registered twice keeps its first applier; the new item's refs are appended to it
        // and the new applier object is dropped. Refs are not de-duplicated, so adding the same
        // attribute twice leaves two entries.
        SkinAttrApplier oldItem = darkViews.get(item.view);
        if (oldItem != null) {
            oldItem.attrs.addAll(item.attrs);
        } else {
            darkViews.put(item.view, item);
        }
    }

    /**
     * 应用/取消深色模式
     */
    public void applyDarkMode() {
        if (darkViews.isEmpty()) {
            return;
        }
        // HashMap allows a null key, so a null view is skipped rather than dereferenced.
        for (View view : darkViews.keySet()) {
            if (view == null) {
                continue;
            }
            SkinAttrApplier skinItem = darkViews.get(view);
            // Uses the darkMode field as it is now, so callers set the field first, as
            // setDarkMode2 does.
            skinItem.applyNightMode(darkMode);
        }
    }

    /**
     * 向下层级传递开关控制信息从上到下
     */
    public final void propagateDarkEnable(View parent) {
        // Stops when the parent is null or untagged, so a subtree under an untagged view is left
        // unchanged.
        if (parent == null) {
            return;
        }
        // 获取深色适配开关
        Object tag = parent.getTag(R.id.darkEnableId);
        if (tag == null) {
            // 未找到设置的 Tag
            return;
        }
        // The tag is written only as a boolean in this class, so the unboxing cast expects a
        // Boolean.
        boolean darkEnable = (boolean) tag;
        // 遍历子 View
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int childCount = viewGroup.getChildCount();
            // An untagged child inherits the parent's value. A child already holding the same
            // value is skipped together with its subtree, which is assumed to match. A differing
            // child is overwritten and recursed, so parent false with child true turns the child
            // and its descendants false.
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                // 获取深色适配开关
                Object darkEnableObj = child.getTag(R.id.darkEnableId);
                if (darkEnableObj == null) {
                    // 遍历过程深色适配状态没有设置 Tag
                    child.setTag(R.id.darkEnableId, darkEnable);
                } else {
                    boolean oldDarkEnable = (boolean) darkEnableObj;
                    // 设置过深色适配状态，但并非传递为修改的状态才需要重新赋值
                    if (oldDarkEnable == darkEnable) {
                        continue;
                    }
                    child.setTag(R.id.darkEnableId, darkEnable);
                }
                // 向下递归传递深色适配开关
                propagateDarkEnable(child);
            }
        }
    }

    /**
     * 清除所有需要深色适配的 View
     */
    public void clearDarkItems() {
        // Each applier restores its view's skin before the map is emptied, so the views are not
        // left in night colors.
        for (View view : darkViews.keySet()) {
            if (view == null) {
                continue;
            }
            // 重置深色模式
            SkinAttrApplier skinItem = darkViews.get(view);
            skinItem.resetSkin();
        }
        darkViews.clear();
    }

    /**
     * 添加需要深色适配的 View
     * @param resId 资源 id
     */
    public void addResourceItem(
            View view,
            String attrName,
            int resId) {
        SkinAttrApplier skinItem = new SkinAttrApplier();
        skinItem.view = view;
        // Entry and type names are looked up from the id; Resources throws NotFoundException for
        // an unknown id, and this method does not catch it.
        String entryName = context.getResources().getResourceEntryName(resId);
        String typeName = context.getResources().getResourceTypeName(resId);
        ResourceRef resourceRef = ResourceRefFactory.create(attrName, resId, entryName, typeName);
        List<ResourceRef> attrs = new ArrayList<>();
        attrs.add(resourceRef);
        skinItem.attrs = attrs;
        // The current mode is applied at once, so the view shows the right colors before
        // registration; addDarkItem may then merge these refs into an existing applier.
        skinItem.applyNightMode(darkMode);
        addDarkItem(skinItem);
    }

    /**
     * 添加需要深色适配的 View 列表
     */
    public void addResourceItems(View view, List<ResourceItem> items) {
        // All items become one applier for the view; an empty list still registers an applier with
        // no refs.
        List<ResourceRef> attrs = new ArrayList<>();
        SkinAttrApplier skinItem = new SkinAttrApplier();
        skinItem.view = view;
        for (ResourceItem item : items) {
            String attrName = item.attrName;
            int resId = item.resId;
            String entryName = context.getResources().getResourceEntryName(resId);
            String typeName = context.getResources().getResourceTypeName(resId);
            ResourceRef resourceRef = ResourceRefFactory.create(attrName, resId, entryName, typeName);
            attrs.add(resourceRef);
        }
        skinItem.attrs=attrs;
        skinItem.applyNightMode(darkMode);
        addDarkItem(skinItem);
    }

    /**
     * 解析深色适配开关
     */
    public final boolean parseDarkEnable(View parent, View view, Context context, AttributeSet attrs) {
        //解析深色适配开关
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DarkMode);
        // An explicit XML value wins. The default true is never used, because hasValue was checked
        // first.
        if (ta.hasValue(R.styleable.DarkMode_darkEnable)) {
            boolean darkEnable = ta.getBoolean(R.styleable.DarkMode_darkEnable, true);
            // 设置 Tag 绑定深色适配开关(后面判断 View 是否需要深色适配需要获取这个控件的深色适配 Tag 状态)
            view.setTag(R.id.darkEnableId, darkEnable);
            // The TypedArray is recycled on both branches before the method returns or falls
            // through to inheritance.
            ta.recycle();
            return darkEnable;
        } else {
            ta.recycle();
        }

        // With no XML value, a null parent or an untagged parent gives true without tagging the
        // view. A parent tagged false gives false and tags the view.
        if (parent == null) {
            // 设置 XML 时没设置深色适配 Tag 且父 View 为 null，则默认开启深色适配
            return true;
        } else {
            Object tag = parent.getTag(R.id.darkEnableId);
            if (tag == null) {
                // 父控件没设置 Tag 深色适配状态，则默认为 true
                return true;
            } else {
                boolean darkEnable = (boolean) tag;
                // Copying the inherited value onto the view lets its own children inherit from it
                // later.
                view.setTag(R.id.darkEnableId, darkEnable);
                return darkEnable;
            }
        }
    }

    /**
     * 处理单个 View 的深色适配属性
     */
    public void handleViewAttributes(View parent, View view, Context context, AttributeSet attrs, boolean darkMode) {
        if (view == null) {
            return;
        }
        // These fields are overwritten for each inflated view, so applyDarkMode and the add
        // methods use the most recent context and mode.
        this.context = context;
        this.darkMode = darkMode;
        // 解析深色适配开关
        boolean darkEnable = parseDarkEnable(parent, view, context, attrs);
        // Disabled views are never registered, so mode changes do not touch them.
        if (darkEnable) {
            parseSkinAttributes(context, attrs, view);
        }
    }

    /**
     * 解析 Layout 文件设置的文字颜色或背景颜色
     */
    public final void parseSkinAttributes(Context context, AttributeSet attrs, View view) {
        List<ResourceRef> resources = new ArrayList<>();
        // Two kinds of attributes are recognized: a style reference, and a skin attribute whose
        // value is a resource reference.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            if ("style".equals(attrName)) {
                // Index 0 is textColor and index 1 is background, matching the getResourceId calls
                // below; -1 marks a value that is not a resource reference.
                int[] attr = new int[] { android.R.attr.textColor, android.R.attr.background };
                // The theme resolves both attributes from the attribute set and the style it
                // names.
                TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, attr, 0, 0);
                int colorResId = ta.getResourceId(0, -1);
                int bgResId = ta.getResourceId(1, -1);
                if (colorResId != -1) {
                    String entryName = context.getResources().getResourceEntryName(colorResId);
                    String typeName = context.getResources().getResourceTypeName(colorResId);
                    ResourceRef resourceRef = ResourceRefFactory.create("textColor", colorResId, entryName, typeName);
                    Logger.tag(TAG).log("    textColor in style is supported:\n    resource id:"+colorResId+"\n    attrName:"+attrName+"\n    attrValue:"+attrValue + "\n    entryName:"+entryName+"\n    typeName:"+typeName);
                    if (resourceRef != null) {
                        resources.add(resourceRef);
                    }
                }
                if (bgResId != -1) {
                    String entryName = context.getResources().getResourceEntryName(bgResId);
                    String typeName = context.getResources().getResourceTypeName(bgResId);
                    ResourceRef resourceRef = ResourceRefFactory.create("background", bgResId, entryName, typeName);
                    Logger.tag(TAG).log("    background in style is supported:\n    resource id:"+bgResId+"\n    attrName:"+attrName+"\n    attrValue:"+attrValue + "\n    entryName:"+entryName+"\n    typeName:"+typeName);
                    if (resourceRef != null) {
                        resources.add(resourceRef);
                    }
                }
                ta.recycle();
            } else if (ResourceRefFactory.isSkinAttribute(attrName) && attrValue.startsWith("@")) {
                // 属性值形如 "@资源id"
                try {
                    // Compiled layout values look like "@123"; stripping the "@" gives id 123. A
                    // non-numeric value or an unknown id throws, is caught below, and only that
                    // attribute is skipped.
                    int id = Integer.parseInt(attrValue.substring(1));
                    String entryName = context.getResources().getResourceEntryName(id);
                    String typeName = context.getResources().getResourceTypeName(id);
                    ResourceRef resourceRef = ResourceRefFactory.create(attrName, id, entryName, typeName);
                    Logger.log("parseSkinAttr >>> %s", "view:"+view.getClass().getSimpleName());
                    Logger.log("parseSkinAttr >>> %s", "attrName:"+attrName+" | attrValue:"+attrValue);
                    Logger.log("parseSkinAttr >>> %s", "id:"+id);
                    Logger.log("parseSkinAttr >>> %s", "entryName:"+entryName);
                    Logger.log("parseSkinAttr >>> %s", "typeName:"+typeName);

                    if (resourceRef != null) {
                        resources.add(resourceRef);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // A view is registered only if at least one ref was collected. put replaces any existing
        // applier for the view instead of merging as addDarkItem does.
        if (!CollectionUtils2.isEmpty(resources)) {
            SkinAttrApplier skinItem = new SkinAttrApplier();
            skinItem.view = view;
            skinItem.attrs = resources;
            darkViews.put(view, skinItem);
            // In light mode nothing is applied here, so the view keeps the colors it was inflated
            // with.
            if (darkMode){
                // 深色模式开启时立即应用
                skinItem.applyNightMode(true);
            }
        }
    }

    /**
     * Unlike clearDarkItems, this drops all entries without calling resetSkin, so views keep
     * whatever colors they have.
     */
    public void clearDarkViews() {
        darkViews.clear();
    }

    public void removeDarkView(View view) {
        Logger.tag(TAG).log("removeDarkView: " + view);
        // The second message is logged only when the view was registered.
        SkinAttrApplier skinItem = darkViews.remove(view);
        if (skinItem!=null) {
            Logger.tag(TAG).log("removeDarkView from mSkinItems: " + skinItem.view);
        }
    }

    /**
     * 父子传递 darkEnable 变量
     */
    public final void parseDarkEnableAttr(View parent, View view, Context context, AttributeSet attrs) {
        if (view == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DarkMode);
        try {
            // An explicit value tags only this view. Otherwise the parent's tag is pushed down the
            // parent's current children, and this view is tagged only if it is already one of
            // them.
            if (ta.hasValue(R.styleable.DarkMode_darkEnable)) {
                // 当前View设置了darkEnable变量则不需要从父层级传递
                boolean darkEnable = ta.getBoolean(R.styleable.DarkMode_darkEnable, true);
                view.setTag(R.id.darkEnableId, darkEnable);
            } else {
                // 从上到下传递
                propagateDarkEnable(parent);
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * Only DisplaySettings views receive the mode; other views are ignored.
     */
    public final void setViewDarkMode(View newView, boolean darkMode) {
        if (newView instanceof DisplaySettings) {
            ((DisplaySettings) newView).setDarkMode(darkMode);
        }
    }

    /**
     * The field is updated before applyDarkMode, which reads it for every registered view.
     */
    public void setDarkMode2(boolean darkMode) {
        this.darkMode = darkMode;
        // 从外部触发时，更新所有View的深色模式
        applyDarkMode();
    }

    /**
     * 动态刷新颜色适配
     */
    public void applyColorFromAttrs(View view, AttributeSet attrs) {
        if (view == null) return;
        // Views whose enable tag is false are left untouched.
        Object tag = view.getTag(R.id.darkEnableId);
        boolean darkEnable = (boolean) tag;
        if (!darkEnable) return;
        // With attrs, a TextView has its text color re-resolved and any other view its background.
        // Color.WHITE is both the default for a missing value and the skip marker, so an explicit
        // white is left unchanged.
        if (attrs != null) {
            if (view instanceof TextView) {
                //文字颜色
                TextView textView = (TextView) view;
                TypedArray ta = textView.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
                int color = ta.getColor(0, Color.WHITE);
                ta.recycle();
                if (color != Color.WHITE) {
                    color = ThemeResources.getInstance().resolveColor(darkMode, color);
                    textView.setTextColor(color);
                }
            } else {
                //背景颜色
                TypedArray ta = view.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.background});
                int bgColor = ta.getColor(0, Color.WHITE);
                ta.recycle();
                if (bgColor != Color.WHITE) {
                    bgColor = ThemeResources.getInstance().resolveColor(darkMode, bgColor);
                    view.setBackgroundColor(bgColor);
                }
            }

        } else {
            // Without attrs, the current colors come from the view itself. Text color is always
            // re-resolved, while a background is changed only when it is a ColorDrawable.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int color = textView.getCurrentTextColor();
                color = ThemeResources.getInstance().resolveColor(darkMode, color);
                textView.setTextColor(color);
            } else if (view.getBackground() instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) view.getBackground();
                if (colorDrawable != null) {
                    view.setBackgroundColor(ThemeResources.getInstance().resolveColor(darkMode, colorDrawable.getColor()));
                }
            }
        }
    }
}
