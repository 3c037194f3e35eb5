package optimizer;

import com.brisatix.rennevel.push.aldafen.model.Task;

/** The end of a sound diagnosis: whether it succeeded, how long it took (ms), and the last task run. */
public interface DiagnosisCallback {
    void onResult(boolean success, long time, Task task);
}
