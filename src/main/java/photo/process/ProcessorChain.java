/*
 * Runs a list of photo processors in order over one shared context, forward or backward, and then
 * hands the context to a final callback. Each step's callback calls runFrom with the next index,
 * so the chain advances as soon as a processor reports. The current index, name, context and
 * callback are kept in fields for steps that finish later on their own. Such a step reports
 * through onSuccess or onProcessorDone with its name, and the chain resumes at the following
 * processor. A lazily created shared instance is returned by getInstance.
 */
package photo.process;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import image.AssetPathResolver;
import text.StringUtils;

public class ProcessorChain {

    public static final String SCALE_NAME = "ScalePhotoProcessor";
    public static final String COMPRESS_NAME = "CompressPhotoProcessor";
    public static final String AUTO_FIXED_NAME = "AutoFixedPhotoProcessor";
    public static final String CROP_NAME = "CropPhotoProcessor";

    public static ProcessorChain instance;

    /**
     * Creates the shared chain on the first call and returns that same object afterwards.
     */
    public static ProcessorChain getInstance() {
        if (instance == null) {
            instance = new ProcessorChain();
        }
        return instance;
    }

    public List<PhotoProcessor> processors = new ArrayList<>();
    public ProcessContext currentContext;
    public ProcessCallback currentCallback;
    public int currentIndex;
    public String currentName;

    /**
     * Continues from the processor after currentIndex with the stored final callback;
     * onProcessorDone uses this as the next step's callback.
     */
    private void proceedToNext(ProcessContext context) {
        runFrom(context, currentIndex + 1, currentCallback);
    }

    public void addProcessor(PhotoProcessor processor) {
        processors.add(processor);
    }

    public void addProcessors(List<PhotoProcessor> collections) {
        processors.addAll(collections);
    }

    /**
     * Clears the stored context and callback and empties the list; currentIndex and currentName
     * keep their values, and onSuccess ignores calls until a new run stores a context.
     */
    public void reset() {
        this.currentContext = null;
        this.currentCallback = null;
        processors.clear();
    }

    public boolean hasProcessors() {
        return !processors.isEmpty();
    }

    /**
     * Ignores an empty name or any name other than the current processor's, so unrelated reports
     * do not advance the chain. Example: with three processors and currentIndex 1, a matching
     * report moves to index 2 and runs it forward; at index 2 it moves to 3, past the end, and the
     * final callback gets the context.
     */
    public void onProcessorDone(String name) {
        if (StringUtils.isEmpty(name)) {
            return;
        }
        if (!name.equals(currentName)) {
            return;
        }
        ProcessorChain chain = this;
        currentIndex++;
        if (hasProcessors() && currentIndex < processors.size()) {
            processors.get(currentIndex).processForward(currentContext, context -> chain.proceedToNext(context));
        } else {
            if (currentCallback != null) {
                currentCallback.onProcessed(currentContext);
            }
        }
    }

    /**
     * Does nothing when no run has stored a context. Otherwise the bitmap loaded from path, and
     * the path itself, replace the context's values before the named processor is treated as done.
     */
    public void onSuccess(String name, String path) {
        if (currentContext == null) {
            return;
        }
        Bitmap bitmap = AssetPathResolver.loadBitmap(path);
        currentContext.setBitmap(bitmap);
        currentContext.setPath(path);
        onProcessorDone(name);
    }

    /**
     * With an empty list, or an index past the end, the callback gets the context at once; a null
     * callback ends the run with no call. Otherwise index, name, context and callback are stored
     * before the processor runs, so a later report can match its name. Example: with two
     * processors, runFrom(ctx, 0, cb) runs processor 0, whose completion calls runFrom(ctx, 1,
     * cb), and then runFrom(ctx, 2, cb) calls cb.
     */
    public void runFrom(final ProcessContext context, final int index, final ProcessCallback callback) {
        if (!hasProcessors() || index >= processors.size()) {
            if (callback != null) {
                callback.onProcessed(context);
            }
            return;
        }
        this.currentIndex = index;
        this.currentName = processors.get(index).getName();
        this.currentContext = context;
        this.currentCallback = callback;
        processors.get(index).processForward(context, new ProcessCallback() {
            @Override
            public void onProcessed(ProcessContext context) {
                runFrom(context, index + 1, callback);
            }
        });
    }

    /**
     * runFrom overwrites currentIndex unless the list is empty, so setting it here matters only in
     * that case.
     */
    public void start(ProcessContext context, ProcessCallback callback) {
        currentIndex = 0;
        runFrom(context, 0, callback);
    }

    //逆向
    public void runBackwardFrom(final ProcessContext context, final int index, final ProcessCallback callback) {
        // Backward runs walk the list in the same order as forward runs, from index 0 upward,
        // calling processBackward on each step and storing the same fields.
        if (!hasProcessors() || index >= processors.size()) {
            if (callback != null) {
                callback.onProcessed(context);
            }
            return;
        }
        this.currentIndex = index;
        this.currentName = processors.get(index).getName();
        this.currentContext = context;
        this.currentCallback = callback;
        processors.get(index).processBackward(context, new ProcessCallback() {
            @Override
            public void onProcessed(ProcessContext context) {
                runBackwardFrom(context, index + 1, callback);
            }
        });
    }

    public void startBackward(ProcessContext context, ProcessCallback callback) {
        currentIndex = 0;
        runBackwardFrom(context, 0, callback);
    }
}
