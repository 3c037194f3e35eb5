package app.webview.client;

import android.app.Activity;
import android.content.Intent;

/**
 * 接收activity  处理返回信息
 *
 */
public interface ActivityResultListener {

    /**
     * activity通过该方法给 自定义view 返回数据
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
}
