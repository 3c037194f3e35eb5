/*
 * Base dialog fragment whose content comes from a typed ViewBinding built in onCreateDialog. The
 * same binding root backs the default AlertDialog and is returned from onCreateView. Setup runs in
 * lifecycle order: onCreate passes saved state or arguments to handleArguments, onCreateDialog
 * builds the binding and dialog, onCreateView calls initView, and onActivityCreated wires the
 * content view, owner and dismiss forwarding. onResume then makes the window background
 * transparent, calls setPositionAndSize and blocks outside-touch cancel. show ignores a second
 * request for a tag that is already added, and dismiss ignores calls once the fragment is no
 * longer attached.
 */
package com.brisatix.smart.order.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.util.ClassUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * @ClassName SmartBaseDialog
 */
public abstract class SmartBaseDialog<T extends ViewBinding> extends AppCompatDialogFragment implements DialogInterface.OnKeyListener {

    private static final String SAVED_DIALOG_STATE = "android:savedDialogState";

    /**
     * viewBinding可以解决重复使用findViewById的问题,优化内存
     */
    private T viewBinding;

    public SmartBaseDialog() {
        // mandatory public zero argument constructor
    }

    /**
     * Initialize any dialog properties
     */
    public void handleArguments(final Bundle arguments) {
    }

    /**
     * Create the {@link Dialog} instance
     *
     * @param savedInstanceState
     * @return dialog
     */
    public Dialog createDialog(@Nullable final Bundle savedInstanceState) {
        // Relies on onCreateDialog having set viewBinding just before this call; an override that
        // runs earlier would see null.
        return new AlertDialog.Builder(getActivity())
                .setView(getViewBinding().getRoot())
                .setOnKeyListener(this)
                .create();
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Consumes every Back key event, both down and up, so Back never cancels the dialog; other
        // keys fall through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void dismiss() {
        // A dismiss while not added or after detaching is silently ignored, instead of reaching
        // DialogFragment.dismiss.
        if (this.isAdded() && !this.isDetached()) {
            super.dismiss();
        }
    }

    public T getViewBinding() {
        return viewBinding;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        // Showing-dialog mode is turned off around super.onActivityCreated so the base class does
        // not attach the view itself; it is switched back on so the steps below do that wiring
        // here.
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);

        final View view = getView();
        if (view != null) {
            Objects.requireNonNull(getDialog()).setContentView(view);
        }
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Objects.requireNonNull(getDialog()).setOwnerActivity(activity);
        }
        // The listener holds the fragment only weakly, so the Dialog does not keep the fragment
        // reachable; it forwards dismiss events only while the fragment still exists.
        Objects.requireNonNull(getDialog()).setOnDismissListener(new DismissListener(this));
        if (savedInstanceState != null) {
            // The key matches the one DialogFragment uses to save the dialog's state, so state
            // saved by the framework is restored here.
            final Bundle dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE);
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation handleArguments receives the saved state bundle, not getArguments();
        // with no saved state and no arguments it is not called.
        if (savedInstanceState != null) {
            handleArguments(savedInstanceState);
        } else {
            final Bundle arguments = getArguments();
            if (arguments != null) {
                handleArguments(arguments);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The binding must exist before createDialog, which reads getViewBinding().getRoot();
        // onCreateView later returns this same root.
        viewBinding = ClassUtils.getBinding(this);
        return createDialog(savedInstanceState);
    }

    public abstract @LayoutRes
    int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar from the dialog window. It must run before content is added, and
        // assumes the dialog already exists.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        return viewBinding.getRoot();
    }

    public abstract void initView();

    @Override
    public void onResume() {
        super.onResume();
        final Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setPositionAndSize(window);
        }
        // Reapplied on each resume, so subclasses cannot keep outside-touch cancel enabled through
        // the dialog alone.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Set the positions and sizes of an enclosing window.
     *
     * @param window
     */
    public void setPositionAndSize(@NonNull final Window window) {

    }

    @Override
    public void show(@NonNull final FragmentManager manager, final String tag) {
        final Fragment fragmentByTag = manager.findFragmentByTag(tag);
        // A new fragment is shown only if none with this tag is found or the found one is not
        // added. Two quick show calls with the same tag therefore produce one dialog once the
        // first is added.
        if (null == fragmentByTag || !fragmentByTag.isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Static nested class so it holds no implicit reference to the outer fragment; only the
     * WeakReference links them.
     */
    public static class DismissListener implements DialogInterface.OnDismissListener {
        @NonNull
        private final WeakReference<DialogFragment> weakReference;

        public DismissListener(@NonNull final DialogFragment dialogFragment) {
            weakReference = new WeakReference<>(dialogFragment);
        }

        @Override
        public void onDismiss(final DialogInterface dialog) {
            final DialogFragment dialogFragment = weakReference.get();
            if (dialogFragment != null) {
                dialogFragment.onDismiss(dialog);
            }
        }
    }
}
