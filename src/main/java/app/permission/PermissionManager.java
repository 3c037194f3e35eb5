/*
 * Decides which Android runtime permissions still need asking, shows an explanation dialog before
 * the system prompt, and reports the outcome to one stored callback. requestPermissionsWithDialog
 * stores the request code, callback and permission list in instance fields. It drops granted
 * permissions through getNotGrantedPermissions, then filters again through
 * getPermissionsToRequest, which uses the rationale flag and a per-permission record to skip ones
 * the system would not prompt for. The host activity must forward its result to
 * onRequestPermissionsResult, which matches the stored code and re-checks the stored list. Static
 * helpers check grants, handle API 34 partial media access and show a settings dialog for denied
 * permissions.
 */
package app.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentManager;

import com.brisatix.util.permission.MultiPermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import functions.Invokable;

import appinfo.AppInfo;

public class PermissionManager {

    public final String logTag = PermissionManager.class.getName();
    public static final int DEFAULT_REQUEST_CODE = 800;

    public static final int RESULT_DENIED = 0;
    public static final int RESULT_GRANTED = 1;

    /**
     * Callback of the latest request. Each completion path copies it to a local and sets this
     * field to null before invoking it, so a later completion for the same request finds nothing
     * to call.
     */
    public PermissionCallback callback;

    /**
     * -1 means no request has been started; onRequestPermissionsResult ignores results unless this
     * is set and equals the incoming code.
     */
    public int requestCode = -1;

    /**
     * Explanation dialog of the latest request; it is dismissed and cleared when a request ends
     * without prompting or when any result arrives.
     */
    public MultiPermissionDialog dialog;

    /**
     * Full list of the latest request, including permissions already granted; it is preferred over
     * the system-reported list when results are re-checked.
     */
    private String[] requestedPermissions;

    /**
     * The static field is created when this holder class is first initialized, on the first
     * getInstance call; the constructor stays public, so other instances with their own request
     * state can still exist.
     */
    public static class InstanceHolder {
        public static PermissionManager INSTANCE = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 各应用权限说明
     */
    public Map<String, String> permissionDescriptions = new HashMap<>();

    /**
     * Fills the default texts; setPermissionDescriptions can later replace the whole map.
     */
    public PermissionManager() {
        initDescriptions();
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. From API 23 the check
     * follows the app's target SDK: targets of 23 or above use ContextCompat, older targets use
     * PermissionChecker, which also takes app-op state into account.
     */
    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        int targetSdkVersion = AppInfo.getTargetSdkVersion(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return true;
    }
    /**
     * Same as requestPermissionsWithDialog with no PermissionRequest; the context must be an
     * Activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        requestPermissionsWithDialog(context, permissions, requestCode, callback, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissionsWithDialog(final Context context, final String[] permissions, final int requestCode, PermissionCallback callback, PermissionRequest permissionRequest) {
        // The rationale lookup and the system request both cast the context to Activity. The
        // dialog path also casts it to AppCompatActivity, so a plain Activity with something left
        // to request fails with a ClassCastException.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be an Activity");
        }
        // Stored before any check so onRequestPermissionsResult can match the code and re-check
        // this list; a new call overwrites the state of any earlier request still pending.
        this.requestCode = requestCode;
        this.callback = callback;
        this.requestedPermissions = permissions;

        // Example: a request for CAMERA and RECORD_AUDIO with CAMERA already granted gives
        // [RECORD_AUDIO]. An empty result skips the dialog and reports onPermissionGranted at
        // once.
        final String[] notGranted = getNotGrantedPermissions(context, permissions);
        if (notGranted.length > 0) {
            // getPermissionsToRequest marks each permission it returns as recorded. An empty list
            // means every missing permission was asked before and has no rationale, so the request
            // ends as denied without any prompt.
            final List<String> needRequest = getPermissionsToRequest(context, notGranted);
            if (needRequest.size() > 0) {  // Need to request at least one permission
                final FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                // The title comes from getUsageDescription and the body from
                // getPermissionDescription, both built only from the permissions about to be
                // requested.
                dialog = MultiPermissionDialog.create(getUsageDescription(needRequest), getPermissionDescription(needRequest), fm);
                dialog.setOnRefuseListener(new Invokable<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Clearing the record lets these permissions be offered again on the next
                        // call, since an unrecorded permission passes getPermissionsToRequest even
                        // without a rationale.
                        for (String petition : needRequest) {
                            PermissionRecord.setRecorded(petition, false);
                        }
                        PermissionCallback refusedCallback = PermissionManager.this.callback;
                        PermissionManager.this.callback = null;
                        PermissionManager.this.dialog = null;
                        if (refusedCallback != null) {
                            // Reports the full not-granted list, not only needRequest.
                            refusedCallback.onPermissionDenied(notGranted);
                        }
                        return null;
                    }
                });
                dialog.setOnAgreeListener(new Invokable<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The system prompt covers only needRequest. This listener does not
                        // dismiss the dialog; onRequestPermissionsResult does, once the host
                        // forwards the result for this request code.
                        String[] requestPermissions = needRequest.toArray(new String[needRequest.size()]);
                        ActivityCompat.requestPermissions((Activity) context, requestPermissions, requestCode);
                        return null;
                    }
                });
                dialog.show(fm, "multiPermissionDialog");
            } else {
                // Closes a dialog left from an earlier request; dismissAllowingStateLoss does not
                // fail when the activity state has already been saved.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    dialog = null;
                }
                PermissionCallback deniedCallback = this.callback;
                this.callback = null;
                if (deniedCallback != null) {
                    deniedCallback.onPermissionDenied(notGranted);
                }
            }
        } else {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
            PermissionCallback grantedCallback = this.callback;
            this.callback = null;
            if (grantedCallback != null) {
                grantedCallback.onPermissionGranted();
            }
        }
    }

    /**
     * Replaces the map wholesale, defaults included. The map must not be null, because
     * getPermissionDescription calls isEmpty on it; an empty map makes that method return an empty
     * string.
     */
    public void setPermissionDescriptions(Map<String, String> permissionDescriptions) {
        this.permissionDescriptions = permissionDescriptions;
    }

    /**
     * Returns the permissions the system would still prompt for. One qualifies when the system
     * asks for a rationale, meaning it was denied before, or when it has no record yet, meaning it
     * was never asked. Each qualifying permission gets recorded, so this call changes state.
     * Example: CAMERA denied with "don't ask again" has no rationale and is recorded, so it is
     * left out. Any exception, such as a failed cast of a non-Activity context, is printed, and
     * the list built so far is returned.
     */
    public final List<String> getPermissionsToRequest(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ArrayList<String>();
        }
        List<String> permissionsToRequest = new ArrayList<String>();
        try {
            for (String permission : permissions) {
                boolean permissionRecorded = PermissionRecord.isRecorded(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    permissionsToRequest.add(permission);
                    PermissionRecord.setRecorded(permission, true);
                } else if (!permissionRecorded) {
                    permissionsToRequest.add(permission);
                    PermissionRecord.setRecorded(permission, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionsToRequest;
    }

    // true if at least one of the permissions would not be requested again
    public boolean isAnyPermissionNotRequestable(Context context, String... permissions) {
        for (String permission : permissions) {
            // The record is saved here and restored below because getPermissionsToRequest marks a
            // requestable permission as recorded, and this check must leave the record as it was.
            boolean recorded = PermissionRecord.isRecorded(permission);
            // Below API 23 the helper returns an empty list, so any non-empty input makes this
            // method return true.
            boolean notRequestable = getPermissionsToRequest(context, permission).size() <= 0;
            PermissionRecord.setRecorded(permission, recorded);
            if (notRequestable) {
                return true;
            }
        }
        return false;
    }

    /**
     * On API 34 and above, a request made only of media permissions, with any audio permission
     * already granted, is treated as fully granted when partial access is held. Below API 23 the
     * result is always empty.
     */
    public static String[] getNotGrantedPermissions(Context context, String[] permissions) {
        List<String> ret = new ArrayList<String>();
        // When the partial media rule applies, an empty array is returned, so callers treat the
        // request as granted.
        if (isPartialMediaAccessGranted(context, permissions)) {
            return ret.toArray(new String[ret.size()]);
        }

        for (String permission : permissions) {
            // Same target-SDK split as isPermissionGranted. Below API 23 isGranted stays true, so
            // nothing is added.
            int targetSdkVersion = AppInfo.getTargetSdkVersion(context);
            boolean isGranted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                    }
                }
            }
            if (!isGranted) {
                ret.add(permission);
            }
        }

        return ret.toArray(new String[ret.size()]);
    }

    /**
     * android14适配全新特别允许权限
     */
    public static boolean isPartialMediaAccessGranted(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return false;
        }
        // This list also holds audio. A request containing anything outside these four returns
        // false at once.
        ArrayList<String> imageAndVideoPermissions = new ArrayList<>();
        imageAndVideoPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        imageAndVideoPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        imageAndVideoPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        imageAndVideoPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);

        // 申请权限中和媒体文件读取权限不相关，直接返回 false
        for (String permission : permissions) {
            if (!imageAndVideoPermissions.contains(permission)) {
                return false;
            }
            // Audio is not covered by user-selected visual access, so a requested audio permission
            // must be granted on its own.
            if (Manifest.permission.READ_MEDIA_AUDIO.equals(permission) && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        // With every requested permission in the media set, the result depends only on
        // READ_MEDIA_VISUAL_USER_SELECTED, even when READ_MEDIA_IMAGES itself is not granted.
        // Example: [READ_MEDIA_IMAGES] with only user-selected access gives true. An empty array
        // also reaches this line.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Has no API-level guard; isAnyPermissionDenied adds one.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        // 系统未授予此权限，则返回true
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Below API 23 this always returns false; otherwise it stops at the first denied permission.
     */
    public static boolean isAnyPermissionDenied(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (isPermissionDenied(context, permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示权限拒绝弹框
     * @param permissions 被拒绝的权限
     */
    public static void showPermissionRationaleDialog(final Context context, final String[] permissions) {
        // Collects one feature label per denied permission, each followed by the list separator.
        // Duplicates are avoided only for the location and storage pairs, so another label repeats
        // if its permission appears twice.
        StringBuilder permissionDescs = new StringBuilder();
        // A permission is listed when it is denied or when no rationale would be shown;
        // permissions missing from the switch add nothing. The rationale check needs the context
        // to be an Activity.
        for (String permission : permissions) {
            // 检查权限是否拒绝
            if (isAnyPermissionDenied(context, permission) || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                // 拼接拒绝权限涉及的业务信息
                // 定位、读写手机存储、获取手机信息、发送短信、拨打电话、相机
                switch (permission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        if (!permissionDescs.toString().contains("定位")) {
                            permissionDescs.append("定位、");
                        }
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (!permissionDescs.toString().contains("读写手机存储")) {
                            permissionDescs.append("读写手机存储、");
                        }
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        permissionDescs.append("获取手机信息、");
                        break;
                    case Manifest.permission.SEND_SMS:
                        permissionDescs.append("发送短信、");
                        break;
                    case Manifest.permission.CALL_PHONE:
                        permissionDescs.append("拨打电话、");
                        break;
                    case Manifest.permission.CAMERA:
                        permissionDescs.append("相机、");
                }
            }
        }

        // Drops the trailing separator; when nothing was listed, the message names no feature.
        if (permissionDescs.length() > 0) {
            permissionDescs.deleteCharAt(permissionDescs.length() - 1);
        }
        // The dialog cannot be cancelled, so the user must choose: the negative button finishes
        // the activity, the positive one opens the app settings through AppInfo, and neither
        // re-checks permissions afterwards.
        new AlertDialog.Builder(context).setTitle("帮助")
                .setMessage("当前应用缺少" + permissionDescs.toString() + "权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击后退按钮，即可返回。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity)context).finish();
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppInfo.openAppSettings(context);
                    }
                }).setCancelable(false).show();
    }

    /**
     * The host must call this with the activity's result. It re-checks the stored list instead of
     * reading grantResults, so permissions granted earlier and the partial media rule both count.
     * An empty grantResults, which the platform reports for an interrupted request, gives
     * onPermissionDenied(null), so callbacks must accept null.
     */
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        if (this.requestCode != -1 && requestCode == this.requestCode) {  // the result is for this instance
            PermissionCallback resultCallback = callback;
            callback = null;
            if (resultCallback != null) {
                    if (grantResults.length > 0) {
                        String[] notGranted = getNotGrantedPermissions(context, requestedPermissions != null ? requestedPermissions : permissions);
                        if (notGranted.length > 0) {
                            resultCallback.onPermissionDenied(notGranted);
                        } else {
                            resultCallback.onPermissionGranted();
                        }
                    } else {
                        resultCallback.onPermissionDenied(null);
                    }
            }
        }
        // Runs whatever the request code, so a result for any other code also closes the dialog.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    /**
     * Joins one label per recognised permission with the list separator and ends with a fixed
     * suffix; the location and storage pairs appear once, and unknown permissions add nothing.
     * Example: [CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION] gives the camera label, one
     * location label, then the suffix. An empty list returns an empty string without the suffix,
     * but a list of only unknown permissions returns the suffix alone.
     */
    public final String getUsageDescription(final List<String> needRequest) {
        if (needRequest.isEmpty()) {
            return "";
        }
        StringBuilder tips = new StringBuilder();
        for (String permission : needRequest) {
            switch (permission) {
                case Manifest.permission.GET_ACCOUNTS:
                    if (tips.toString().isEmpty()) {
                        tips.append("获取账号列表权限");
                    } else {
                        tips.append("、获取账号列表权限");
                    }
                    break;
                case Manifest.permission.READ_CALENDAR:
                    if (tips.toString().isEmpty()) {
                        tips.append("访问日程权限");
                    } else {
                        tips.append("、访问日程权限");
                    }
                    break;
                case Manifest.permission.WRITE_CALENDAR:
                    if (tips.toString().isEmpty()) {
                        tips.append("写、删除日程权限");
                    } else {
                        tips.append("、写、删除日程权限");
                    }
                    break;
                case Manifest.permission.CAMERA:
                    if (tips.toString().isEmpty()) {
                        tips.append("相机权限");
                    } else {
                        tips.append("、相机权限");
                    }
                    break;
                case Manifest.permission.READ_CONTACTS:
                    if (tips.toString().isEmpty()) {
                        tips.append("读取联系人权限");
                    } else {
                        tips.append("、读取联系人权限");
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (tips.toString().isEmpty()) {
                        tips.append("定位权限");
                    } else if (!tips.toString().contains("定位权限")) {
                        tips.append("、定位权限");
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    if (tips.toString().isEmpty()) {
                        tips.append("录音权限");
                    } else {
                        tips.append("、录音权限");
                    }
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (tips.toString().isEmpty()) {
                        tips.append("存储权限");
                    } else if (!tips.toString().contains("存储权限")) {
                        tips.append("、存储权限");
                    }
                    break;
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    if (tips.toString().isEmpty()) {
                        tips.append("悬浮窗权限");
                    } else {
                        tips.append("、悬浮窗权限");
                    }
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    if (tips.toString().isEmpty()) {
                        tips.append("修改系统设置权限");
                    } else {
                        tips.append("、修改系统设置权限");
                    }
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    if (tips.toString().isEmpty()) {
                        tips.append("访问设备状态信息权限");
                    } else {
                        tips.append("、访问设备状态信息权限");
                    }
                    break;
            }

        }
        tips.append("使用说明");
        return tips.toString();
    }

    /**
     * Joins the text of each requested permission with a full-width semicolon, skipping null or
     * empty text and text already contained. Several permissions share one text, such as the two
     * location ones, so it appears once. The containment test works on substrings, so a text found
     * inside a longer one already added is skipped too.
     */
    public final String getPermissionDescription(final List<String> needRequest) {
        if (permissionDescriptions.isEmpty()) {
            return "";
        }
        StringBuilder permissionDescription = new StringBuilder();
        for (String permission : needRequest) {
            if (permissionDescriptions.containsKey(permission)) {
                String permissionDesc = permissionDescriptions.get(permission);
                if (permissionDesc != null && !permissionDesc.isEmpty()) {
                    if (!permissionDescription.toString().isEmpty() && !permissionDescription.toString().contains(permissionDesc)) {
                        permissionDescription.append("；");
                        permissionDescription.append(permissionDesc);
                    } else if (permissionDescription.toString().isEmpty()) {
                        permissionDescription.append(permissionDesc);
                    }
                }
            }
        }
        return permissionDescription.toString();
    }

    /**
     * Adds the default texts to the current map, keyed by permission; related permissions reuse
     * identical text, which getPermissionDescription collapses. The method is final, so the
     * constructor's call cannot reach a subclass override.
     */
    public final void initDescriptions() {
        permissionDescriptions.put(Manifest.permission.ACCESS_FINE_LOCATION
                , "“示例应用”想使用您的位置信息，用于完成基于地理位置的服务以及安全保障"
                + "，主要用于拍摄照片时记录拍摄位置、商户收款时获取商户地理位置、门店照片认证"
                + "、客服聊天、扫码支付时防范异地盗用风险");
        permissionDescriptions.put(Manifest.permission.ACCESS_COARSE_LOCATION
                , "“示例应用”想使用您的位置信息，用于完成基于地理位置的服务以及安全保障"
                + "，主要用于拍摄照片时记录拍摄位置、商户收款时获取商户地理位置、门店照片认证"
                + "、客服聊天、扫码支付时防范异地盗用风险");
        permissionDescriptions.put(Manifest.permission.READ_PHONE_STATE
                , "“示例应用”想使用您的设备信息，用于初始化推送、网络信号质量检测、扫码支付、门店收款功能；请您放心该权限不会监听、获取您的任何通话内容和信息");
        permissionDescriptions.put(Manifest.permission.READ_EXTERNAL_STORAGE
                , "“示例应用”想使用您的文件读取/写入文件储存空间功能，主要用于上传/下载图片、保存收款码"
                + "、客服聊天、商家认证、保存信息、商户收款、老板圈-发布、消息-聊天窗口、发动态功能、海报中心使用");
        permissionDescriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , "“示例应用”想使用您的文件读取/写入文件储存空间功能，主要用于上传/下载图片、保存收款码"
                + "、客服聊天、商家认证、保存信息、商户收款、老板圈-发布、消息-聊天窗口、发动态功能、海报中心使用");
        permissionDescriptions.put(Manifest.permission.READ_MEDIA_IMAGES
                , "“示例应用”想使用您的文件读取/写入文件储存空间功能，主要用于上传/下载图片、保存收款码"
                + "、客服聊天、商家认证、保存信息、商户收款、老板圈-发布、消息-聊天窗口、发动态功能、海报中心使用");
        permissionDescriptions.put(Manifest.permission.READ_MEDIA_VIDEO
                , "“示例应用”想使用您的文件读取/写入文件储存空间功能，主要用于上传/下载图片、保存收款码"
                + "、客服聊天、商家认证、保存信息、商户收款、老板圈-发布、消息-聊天窗口、发动态功能、海报中心使用");
        permissionDescriptions.put(Manifest.permission.READ_CONTACTS
                , "“示例应用”想访问您的通讯录，用于添加店员-员工电话功能、获取和自动填写紧急联系人信息、老板圈为您推荐通讯录好友和共同感兴趣的话题");
        permissionDescriptions.put(Manifest.permission.RECORD_AUDIO
                , "“示例应用”想使用您的麦克风，用于帮助商户完成语音播报设置中音频信息录制，以及用于老板圈发布视频功能，客服咨询时发送录像");
        permissionDescriptions.put(Manifest.permission.GET_ACCOUNTS
                , "“示例应用”想访问您的通讯录，用于添加店员-员工电话功能、获取和自动填写紧急联系人信息、老板圈为您推荐通讯录好友和共同感兴趣的话题");
        permissionDescriptions.put(Manifest.permission.CAMERA
                , "“示例应用”想使用您的相机，用于在线客服/首页-扫一扫/老板圈-发布/消息-聊天窗口/我的-扫一扫/我的-在线客服场景扫码、拍摄视频、拍摄照片时使用");
        permissionDescriptions.put(Manifest.permission.SYSTEM_ALERT_WINDOW
                , "“示例应用”想获取您的悬浮窗权限，用于重要信息以悬浮窗的形式页面上显示");
        permissionDescriptions.put(Manifest.permission.READ_CALENDAR
                , "“示例应用”想使用您系统中的日历活动，读取日程中的信息，提醒您参与主要活动");
        permissionDescriptions.put(Manifest.permission.WRITE_SETTINGS
                , "“示例应用”想获取您系统设置的权限，用于修改屏幕亮度、铃声大小、蓝牙状态");
        permissionDescriptions.put(Manifest.permission.WRITE_CALENDAR
                , "“示例应用”想获取您系统中的添加/修改日历活动的权限，用于将主要信息或活动添加到日程中，方便您查看");
    }

    /**
     * Holds a request's context, code and permissions. prepare stores them and then calls execute,
     * from which a subclass can call request to show the system prompt; request casts the context
     * to Activity.
     */
    public static abstract class PermissionRequest {

        public Context context;
        public int requestCode;
        public String[] permissions;

        @TargetApi(Build.VERSION_CODES.M)
        public void request() {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }

        public void prepare(Context c, int r, String[] p) {
            context = c;
            requestCode = r;
            permissions = p;
            execute();
        }

        public abstract void execute();

    }

    /**
     * Each completion path calls one of these. onPermissionDenied receives the permissions still
     * not granted, or null when the system returned no results.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied(String[] permissions);
    }
}
