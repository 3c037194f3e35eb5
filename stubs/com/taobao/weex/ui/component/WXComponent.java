// Stand-in for the Weex SDK (not served by any registry): base class of a native component: it creates its host view, applies @WXComponentProp attributes by reflection and passes events and clicks on.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.IWXObject;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.action.GraphicPosition;
import com.taobao.weex.ui.action.GraphicSize;
import com.taobao.weex.utils.WXUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WXComponent<T extends View> implements IWXObject {
    public static final int TYPE_COMMON = 0;

    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mBasicComponentData;
    private final List<OnClickListener> mHostClickListeners = new ArrayList<>();
    private final GraphicSize mLayoutSize = new GraphicSize(0, 0);
    private final GraphicPosition mLayoutPosition = new GraphicPosition(0, 0, 0, 0);
    private T mHost;
    private boolean mNeedLayoutOnAnimation;

    public interface OnClickListener {
        void onHostViewClick();
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, TYPE_COMMON, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, TYPE_COMMON, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData != null ? basicComponentData : new BasicComponentData(null, null, null);
    }

    /** Makes the host view of the component; subclasses give their own view. */
    protected T initComponentHostView(@NonNull Context context) {
        return null;
    }

    protected void onHostViewInitialized(T host) {
    }

    /** Creates the host view once, applies the attributes known so far and tells the instance's observer. */
    public void createView() {
        if (mHost != null || getContext() == null) {
            return;
        }
        ComponentObserver observer = mInstance.getComponentObserver();
        if (observer != null) {
            observer.onCreate(this);
        }
        mHost = initComponentHostView(getContext());
        if (mHost == null) {
            return;
        }
        onHostViewInitialized(mHost);
        for (Map.Entry<String, Object> entry : getAttrs().entrySet()) {
            setProperty(entry.getKey(), entry.getValue());
        }
        if (!mHostClickListeners.isEmpty()) {
            bindHostClick();
        }
        if (observer != null) {
            observer.onViewCreated(this, mHost);
        }
    }

    public T getHostView() {
        return mHost;
    }

    public View getRealView() {
        return mHost;
    }

    public Context getContext() {
        return mInstance == null ? null : mInstance.getContext();
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public String getInstanceId() {
        return mInstance == null ? null : mInstance.getInstanceId();
    }

    public String getRef() {
        return mBasicComponentData.getRef();
    }

    public WXAttr getAttrs() {
        return mBasicComponentData.getAttrs();
    }

    public WXVContainer getParent() {
        return mParent;
    }

    /** Keeps the new attributes and applies each through its @WXComponentProp setter once the view exists. */
    public void updateAttrs(Map<String, Object> attrs) {
        if (attrs == null) {
            return;
        }
        mBasicComponentData.addAttr(attrs);
        if (mHost != null) {
            for (Map.Entry<String, Object> entry : attrs.entrySet()) {
                setProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Calls the @WXComponentProp setter named key with the value converted to its parameter type. */
    protected boolean setProperty(String key, Object param) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
                if (prop == null || !prop.name().equals(key) || method.getParameterTypes().length != 1) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(this, convert(param, method.getParameterTypes()[0]));
                    return true;
                } catch (Exception e) {
                    throw new IllegalArgumentException("cannot set " + key + " on " + getClass().getSimpleName(), e);
                }
            }
        }
        return false;
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            return value == null ? null : value.toString();
        } else if (type == int.class || type == Integer.class) {
            return WXUtils.getInteger(value, 0);
        } else if (type == float.class || type == Float.class) {
            return WXUtils.getFloat(value);
        } else if (type == double.class || type == Double.class) {
            return (double) WXUtils.getFloat(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return WXUtils.getBoolean(value, false);
        }
        return value;
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        WXSDKManager.getInstance().fireEvent(getInstanceId(), getRef(), type, params);
    }

    public void notifyAppearStateChange(String wxEventType, String direction) {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("direction", direction);
        fireEvent(wxEventType, params);
    }

    public void addClickListener(OnClickListener listener) {
        if (listener == null) {
            return;
        }
        mHostClickListeners.add(listener);
        bindHostClick();
    }

    private void bindHostClick() {
        if (mHost == null) {
            return;
        }
        mHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnClickListener listener : new ArrayList<>(mHostClickListeners)) {
                    listener.onHostViewClick();
                }
            }
        });
    }

    public void setLayoutSize(GraphicSize layoutSize) {
        mLayoutSize.update(layoutSize.getWidth(), layoutSize.getHeight());
    }

    public float getLayoutWidth() {
        return mLayoutSize.getWidth();
    }

    public float getLayoutHeight() {
        return mLayoutSize.getHeight();
    }

    public GraphicPosition getLayoutPosition() {
        return mLayoutPosition;
    }

    /** Left edge in the page: the sum of the layout lefts up the parent chain. */
    public int getAbsoluteX() {
        int x = (int) mLayoutPosition.getLeft();
        return mParent == null ? x : x + mParent.getAbsoluteX();
    }

    public int getAbsoluteY() {
        int y = (int) mLayoutPosition.getTop();
        return mParent == null ? y : y + mParent.getAbsoluteY();
    }

    public boolean isLayoutRTL() {
        return mHost != null && mHost.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void setNeedLayoutOnAnimation(boolean need) {
        mNeedLayoutOnAnimation = need;
    }

    public void onFinishLayout() {
    }

    public void refreshData(WXComponent component) {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        ComponentObserver observer = mInstance == null ? null : mInstance.getComponentObserver();
        if (observer != null) {
            observer.onPreDestory(this);
        }
        mHostClickListeners.clear();
        mHost = null;
    }
}
