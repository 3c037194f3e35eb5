package app.push;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
    public ServiceUtils() {
    }

    /**
     * 通过Service的类名判断Service是否运行
     *
     * @return true if the service is running，otherwise return false.
     */
    public static boolean isServiceRunning(Context mContext, Class serviceClass) {
        return isServiceRunningByName(mContext, serviceClass.getName(), false);
    }

    /**
     * 通过Service的类名判断Service是否运行
     *
     * @param inPackage if true, services whose process name does not start with the package name are skipped.
     * @return true if the service is running，otherwise return false.
     */
    public static boolean isServiceRunningInProcess(Context mContext, Class serviceClass, boolean inPackage) {
        return isServiceRunningByName(mContext, serviceClass.getName(), inPackage);
    }

    /**
     * Matches only the exact class name. If inPackage is false, a service with that name in
     * another app also counts. Any exception, including a null ActivityManager, yields false.
     */
    public static boolean isServiceRunningByName(Context mContext, String className, boolean inPackage) {

        try {
            ActivityManager activityManager = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);//获取系统活动管理器
            //获取正运行的服务
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(
                    Integer.MAX_VALUE);

            if (!(serviceList != null && !serviceList.isEmpty())) {
                return false;
            }
            // 遍历服务列表
            for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {// 获得当前运行的service信息
                // 进程名为null时仍按类名判断
                if (inPackage) {
                    // startsWith also accepts the app's own named subprocesses, such as
                    // "package:push".
                    if (runningServiceInfo.process != null
                            && !runningServiceInfo.process.startsWith(mContext.getPackageName())) {
                        continue;
                    }
                }
                if (className.equals(runningServiceInfo.service.getClassName())) {//获取Service的类名
                    return true; //判断服务是否运行
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
