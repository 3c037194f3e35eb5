package host;

import com.brisatix.util.app.BaseApplication;

/**
 * The application for tests that need the app's BaseApplication set-up (BaseApplication.getInstance(),
 * MMKV) without the start tasks of BrisatixApplication.
 */
public class HostApplication extends BaseApplication {
    @Override
    public boolean shouldInit() {
        return false;
    }
}
