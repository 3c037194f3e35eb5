/*
 * Base fragment that builds its typed ViewBinding through ClassUtils.getBinding(this) in
 * onCreateView, ignoring the passed inflater and container. It then calls initView with the root,
 * observeData and initData, in that order, before returning the root. mContext is first the
 * attached context and is then replaced by the host activity in onCreate.
 */
package com.brisatix.smart.order.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.util.ClassUtils;

/**
 * @ClassName SmartBaseFragment
 * @Description 处理fragment初始化生命周期
 */
public abstract class SmartBaseFragment<V extends ViewBinding> extends Fragment implements IBaseView {
    /**
     * 作用:可以解决重复使用findViewById的问题
     */
    public V binding;
    @NonNull
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the context set in onAttach with the host activity; requireActivity throws if
        // the fragment has no activity.
        mContext = requireActivity();
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ClassUtils.getBinding(this);
        // Subclass setup runs before the view is returned, so anything that needs the view
        // attached to its parent is not yet possible here.
        initView(binding.getRoot());
        observeData();
        initData();
        return binding.getRoot();
    }

    public abstract void initView(View root);
}
