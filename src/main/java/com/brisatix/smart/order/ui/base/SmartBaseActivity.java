/*
 * Base activity that creates a typed ViewBinding through ClassUtils.getBinding(this) and uses its
 * root as the content view. It then drives subclass setup in a fixed order: onCreateActivity,
 * binding creation, initView, observeData and initData. initParams and initListener from IBaseView
 * are not called from onCreate here.
 */
package com.brisatix.smart.order.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.util.ClassUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @ClassName SmartBaseActivity
 * @Description Activity基类封装
 */
public abstract class SmartBaseActivity<V extends ViewBinding> extends AppCompatActivity implements IBaseView {

    @SuppressWarnings("all")
    private String TAG = SmartBaseActivity.class.getSimpleName();

    /**
     * Shared by all subclasses, so each created instance gets the next number after 9900 (the
     * first is 9901). AtomicInteger keeps the numbers distinct across threads.
     */
    private static AtomicInteger sInstanceId = new AtomicInteger(9900);
    public Context mContext;

    /**
     * viewBinding可以解决重复使用findViewById的问题,优化内存
     */
    public V binding;

    /**
     * 当前实例
     */
    private String mInstanceId;

    public String generateInstanceId() {
        return String.valueOf(sInstanceId.incrementAndGet());
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void onCreateActivity(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInstanceId = generateInstanceId();
        // Runs before the binding exists, so a hook here must not touch binding.
        onCreateActivity(savedInstanceState);
        binding = ClassUtils.getBinding(this);
        setContentView(binding.getRoot());
        // initView runs before observeData and initData, so views and helpers it builds are ready
        // when those methods run.
        initView();
        observeData();
        initData();
    }

    public abstract void initView();
}
