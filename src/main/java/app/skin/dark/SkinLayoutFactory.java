/*
 * Acts as LayoutInflater.Factory2, creating views during inflation and passing each one through
 * font and dark-mode handling. In an AppCompat activity, five common tags map to skin widget
 * subclasses. Other tags go to the AppCompat delegate and then to ViewCreator as a fallback.
 * Otherwise no view is made and null is returned. Each created view passes through
 * fontHandler.createView and then darkHandler.handleViewAttributes, with host.isPageCacheable() as
 * the dark flag. refresh and destroy later drive the same darkHandler, and the registered
 * factories run only through applyFactories.
 */
package app.skin.dark;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.rennevel.skin.widget.SkinEditText;
import com.brisatix.rennevel.skin.widget.SkinFrameLayout;
import com.brisatix.rennevel.skin.widget.SkinLinearLayout;
import com.brisatix.rennevel.skin.widget.SkinRelativeLayout;
import com.brisatix.rennevel.skin.widget.SkinTextView;

import java.util.ArrayList;
import java.util.List;

import app.page.PageHost;
import app.page.PageManager;
import app.skin.view.ViewSkinUpdater;

/**
 * 皮肤布局工厂
 * 布局工厂 LayoutInflater.Factory2 通过在解析 XML 布局文件时抽取处理程序，为实例化各种 View 提供动静态处理管道
 * */
public class SkinLayoutFactory implements LayoutInflater.Factory2, SkinDelegate {
    public Activity activity;
    public List<SkinViewFactory> factories = new ArrayList<>();
    public PageHost host;
    // 字重
    public FontAreaHandler fontHandler = new FontAreaHandler();
    // 适配 深色模式 handler
    public DarkViewManager darkHandler = new DarkViewManager();
    // 页面内容根布局
    public View contentView;

    /**
     * 绑定 Page 视图工厂构造函数
     * */
    public SkinLayoutFactory(@NonNull PageHost pageHost) {
        activity = pageHost.getActivity();
        host = pageHost;
        // The content root is captured once here and used by attachToHost.
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 按页面当前深色模式状态刷新所有深色适配 View
     */
    @Override
    public void refresh() {
        // Uses the same isPageCacheable value that createSkinView passes as the dark flag, so
        // refreshed views match newly inflated ones.
        darkHandler.setDarkMode2(host.isPageCacheable());
    }


    @Override
    public void attachToHost() {
        // 初始化当前页面的的皮肤字重
        ViewSkinUpdater.getInstance().applyThemeFontWeight(host, contentView);
    }

    @Override
    public DarkViewManager getDarkHandler() {
        return darkHandler;
    }

    /**
     * 释放Page View的皮肤组件
     */
    @Override
    public void releaseView(View newView) {
        ViewSkinUpdater.getInstance().copyAreaTags(newView);
    }

    @Override
    public void destroy() {
        // reset has no body; clearDarkItems restores each registered view and empties the map.
        fontHandler.reset();
        // 清除深色适配的View
        darkHandler.clearDarkItems();
    }

    /**
     * 根据 XML 中的标签创建相应的 View 生成视图入口
     * parent 父层 View：代表其层级背景
     * name XML 中的标签
     * context 上下文
     * attrs 属性参数
     *
     */
    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // 创建相应的 View 并解析皮肤相关属性
        return createSkinView(parent, name, context, attrs);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Without a parent, dark enable falls back to true unless the XML sets it, and no area
        // flag is inherited.
        return createSkinView(null, name, context, attrs);
    }

    public void addFactory(SkinViewFactory skinFactory) {
        // Nulls are rejected so applyFactories never calls through a null entry.
        if (skinFactory == null)
            throw new IllegalArgumentException("skinFactory == null");
        factories.add(skinFactory);
    }

    /**
     * 皮肤解析、视图创建
     * */
    public final View createSkinView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        // Outside an AppCompat activity, view stays null and null is returned, which lets the
        // inflater create the view itself.
        if (activity instanceof AppCompatActivity) {
            // Matching is exact: "TextView" or the full AppCompatTextView name gives a
            // SkinTextView, while other names fall through.
            if (TextUtils.equals("TextView", name) || TextUtils.equals("androidx.appcompat.widget.AppCompatTextView", name))
                view = new SkinTextView(context, attrs);
            else if (TextUtils.equals("EditText", name) || TextUtils.equals("androidx.appcompat.widget.AppCompatEditText", name))
                view = new SkinEditText(context, attrs);
            else if (TextUtils.equals("RelativeLayout", name))
                view = new SkinRelativeLayout(context, attrs);
            else if ( TextUtils.equals("LinearLayout", name))
                view = new SkinLinearLayout(context, attrs);
            else if (TextUtils.equals("FrameLayout", name))
                view = new SkinFrameLayout(context, attrs);
            else if ( PageManager.getInstance().isExemptPage(name)) {
                // For exempt names the delegate result is used as is, with no ViewCreator fallback
                // and no exception handling.
                view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
            } else {
                try {
                    // Any exception from the delegate or ViewCreator is printed and leaves view
                    // null.
                    view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
                    if (view == null)
                        view = ViewCreator.create(context, name, attrs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null view skips both handlers; otherwise font handling runs before dark handling.
        if (null == view)   return null;

        // 设置字重与分区动态性
        fontHandler.createView(host,parent, view, context, attrs);
        // 解析深色适配相关属性：运行时调用
        darkHandler.handleViewAttributes(parent, view, context, attrs, host.isPageCacheable());
        return view;
    }

    public FontAreaHandler getFontHandler() {
        return fontHandler;
    }

    public PageHost getHost() {
        return host;
    }

    /**
     * Each factory runs in the order it was added; createSkinView does not call this.
     */
    public void applyFactories(PageHost pageHost, View parent, View view, AttributeSet attrs) {
        for (SkinViewFactory factory : factories)
            factory.createView(pageHost, parent, view, attrs);
    }
}
