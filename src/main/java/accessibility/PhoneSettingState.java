package accessibility;

/**
 * State of the automatic phone setting run: whether the accessibility service that performs it is
 * connected, and its progress (0 to 200).
 */
public class PhoneSettingState {

    private static final PhoneSettingState INSTANCE = new PhoneSettingState();

    private volatile boolean serviceConnected;
    private volatile int progress;

    public static PhoneSettingState getInstance() {
        return INSTANCE;
    }

    public void onServiceConnected() {
        serviceConnected = true;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
