package report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.Analytics;

/**
 * Reports the signed-in user's home screen as active: the first refresh of each day sends one
 * "AppDailyActive" event; later refreshes that day send nothing.
 */
public class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();

    private String reportedDay;

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void report() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(reportedDay)) {
            return;
        }
        reportedDay = today;
        Analytics.getInstance().track("AppDailyActive");
    }
}
