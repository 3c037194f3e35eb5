package com.brisatix.rennevel;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ui.style.IconFontManager;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Each layout that a view-binding class of the build names inflates, and the class binds it. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Waits up to about 5 s for IconFontManager to get a context, since that is set up on another
     * thread. It does not fail if the context stays null.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // the icon font that the UI kit's icons draw with: the start task ShortSnapStartTask4 sets
        // it up on a worker thread of the program's start
        for (int i = 0; i < 100 && IconFontManager.getInstance().context == null; i++) {
            Thread.sleep(50);
        }
        // Inflating through a ContextThemeWrapper on R.style.AppTheme lets theme attributes that
        // the layouts reference resolve against the app's theme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        List<String> names = bindingClasses();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            // A class whose file name matched but that does not implement ViewBinding is skipped
            // rather than counted as a failure.
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            // Each binding gets a fresh FrameLayout as its parent, so a merge layout that attaches
            // itself cannot add views to another binding's parent.
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                ViewBinding binding;
                try {
                    // Regular layouts have inflate(LayoutInflater, ViewGroup, boolean); bindings
                    // of merge-rooted layouts only have the two-argument form, which attaches to
                    // the parent, hence the fallback below.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeLayout) {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent);
                }
                if (binding.getRoot() == null) {
                    failures.add(name + ": no root");
                }
            } catch (InvocationTargetException e) {
                // Unwraps to the innermost cause so the failure line names the root error rather
                // than the reflection and inflate wrappers.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // The message carries the number of bindings found, so an empty scan shows up as "0
        // bindings".
        assertTrue(names.size() + " bindings, failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The view-binding classes compiled from the first commit's files in the build. */
    private static List<String> bindingClasses() throws Exception {
        // Resolved against the working directory; if it is absent, Files.walk throws and the test
        // errors instead of passing on nothing.
        Path included = Paths.get("target/src-included");
        try (Stream<Path> files = Files.walk(included)) {
            // For example, com/x/databinding/FooBinding.java becomes com.x.databinding.FooBinding;
            // sorting keeps the order of failures stable between runs.
            return files.map(p -> included.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.java"))
                    .map(p -> p.substring(0, p.length() - ".java".length()).replace(File.separatorChar, '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
