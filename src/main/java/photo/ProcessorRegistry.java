package photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import interceptor.InterceptorManager;

/**
 * The processors that each camera screen copies when it is created, in the order they were
 * registered; the first is the camera launch's interceptors.
 */
public class ProcessorRegistry {
    private static final ProcessorRegistry INSTANCE = new ProcessorRegistry();

    private final List<Processor> processors = new ArrayList<>(Collections.singletonList(InterceptorManager.getInstance()));

    public static ProcessorRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Processor processor) {
        processors.add(processor);
    }

    public int size() {
        return processors.size();
    }

    public Processor get(int index) {
        return processors.get(index);
    }
}
