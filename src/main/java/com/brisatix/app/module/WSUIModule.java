/*
 * Serves UI requests from the bridge: alerts, modals, action sheets, option lists, loading
 * spinners and toasts. Each method first asks GlobalModuleConfig for a PageHandler. If one is
 * present, the request and its result callback go to the handler. Otherwise the module builds a
 * native dialog or toast itself. Only the fallback path keeps state: a reused ProgressDialog and
 * the most recent alert, so the hide methods can dismiss them. Result maps sent to the callback
 * carry "index" and "desc". The index base differs by method, as noted on each.
 */
package com.brisatix.app.module;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.brisatix.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.OnDialogButtonClickListener;
import listener.OnDialogItemClickListener;

import dialog.ActionSheetDialog;
import dialog.ListDialog;
import dialog.MessageDialog;

import app.invoke.GlobalModuleConfig;

import plugin.PageHandler;

import callback.InvokeCallback;

import app.bridge3.BridgeMethod;

import app.toast.ToastManager;

public class WSUIModule extends WSBaseModule {

    /**
     * Created lazily on the first fallback showLoading and reused afterwards, so repeated calls
     * show the same dialog.
     */
    private ProgressDialog mProgressHUD;
    /**
     * Holds only the most recent fallback alert, so hideAlert can dismiss it. Dialogs from
     * showModal are not stored here and cannot be hidden this way.
     */
    private MessageDialog alertDialog;
    @Override public String moduleName() {
        return "wsUI";
    }

    /**
     * With a handler this asks it to finish the page for this module; without one it dismisses
     * only the latest showAlert dialog, if any.
     */
    @BridgeMethod public void hideAlert() {
        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.finishPage(getWSModule());
        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    @BridgeMethod public void hideLoading() {
        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.hidePage(getWSModule());
        } else {
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
        }
    }

    /**
     * With a handler, hiding is routed to its onBackPressed; otherwise the current toast is
     * cancelled through ToastManager.
     */
    @BridgeMethod public void hideToast() {
        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.onBackPressed();
        } else {
            ToastManager.getInstance().cancel();
        }
    }

    /**
     * The fallback expects "options" as a list of strings and shows an optional "title". Tapping a
     * row reports a 1-based index: tapping the first row, position 0, sends index 1 with that
     * option's text.
     */
    @BridgeMethod public void showActionSheet(Map<String, Object> params, final InvokeCallback callback) {

        if (params == null || params.keySet().size() == 0){
            return;
        }

        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.navigate(getWSModule(), params, new PageHandler.PageCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        } else {
            // Captured as final because the item listener reads it later to find the tapped
            // option's text.
            final List<String> options = (List<String>) params.get("options");
            final ActionSheetDialog actionSheet = new ActionSheetDialog(
                    getContext(), options.toArray(new String[options.size()]), null)
                    .cornerRadius(8.0f)
                    .titleBgColor(Color.parseColor("#ffffff"))
                    .listBgColor(Color.parseColor("#ffffff"))
                    .dividerColor(Color.parseColor("#efefef"))
                    .dividerHeight(0.5f)
                    .itemTextColor(Color.parseColor("#4a4a4a"))
                    .itemTextSize(16.0f)
                    .itemHeight(48.0f)
                    .cancelText("取消")
                    .cancelTextColor(Color.parseColor("#9b9b9b"))
                    .cancelTextSize(16.0f)
                    .layoutAnimation(null);

            // Without a title entry the title area is hidden, rather than shown empty.
            if (params.containsKey("title")) {
                actionSheet.title((String) params.get("title"));
            } else {
                actionSheet.showTitle(false);
            }

            actionSheet.setOnItemClickListener(new OnDialogItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("index", position + 1);
                    result.put("desc", options.get(position));
                    callback.onResponse(result);
                    // The sheet is dismissed after the callback runs, so a row tap both reports
                    // the choice and closes the sheet.
                    actionSheet.dismiss();
                }
            });
            actionSheet.show();
        }
    }

    /**
     * The fallback builds one button per entry of "options", in list order, and reports a 0-based
     * index. For example, the second button sends index 1 and options.get(1). A missing options
     * list gives an alert with no buttons.
     */
    @BridgeMethod public void showAlert(Map<String, Object> params, final InvokeCallback callback) {

        if (params == null || params.keySet().size() == 0){
            return;
        }

        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.addPage(getWSModule(), params, new PageHandler.PageCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        } else {

            // Replaces the stored alertDialog, so after several calls hideAlert dismisses only the
            // newest one.
            alertDialog = new MessageDialog(getContext())
                    .style(1);

            if (params.containsKey("title")) {
                alertDialog.title((String) params.get("title"));
            }

            if (params.containsKey("content")) {
                alertDialog.content((String)params.get("content"));
            }

            final List<String> options = params.get("options") != null
                    ? (List<String>) params.get("options") : new ArrayList<String>();
            // Each button listener dismisses this captured dialog, not the field, so clicks close
            // the right alert even after a later showAlert replaces alertDialog.
            final MessageDialog shownAlert = alertDialog;

            List<OnDialogButtonClickListener> mQueDlgAction = new ArrayList<>();
            final List<String> mQueBtnName = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                // Copied into a final local so each listener keeps its own button position.
                final int index = i;
                mQueBtnName.add(options.get(i));
                mQueDlgAction.add(new OnDialogButtonClickListener() {
                    @Override public void onButtonClick() {
                        Map<String, Object> result = new HashMap<>();
                        result.put("index", index);
                        result.put("desc", options.get(index));
                        callback.onResponse(result);
                        shownAlert.dismiss();
                    }
                });
            }

            alertDialog.buttonCount(mQueBtnName.size())
                    .buttonTexts(mQueBtnName.toArray(new String[mQueBtnName.size()]))
                    .setOnButtonClickListeners(mQueDlgAction.toArray(new OnDialogButtonClickListener[mQueDlgAction.size()]));
            alertDialog.show();
        }
    }

    @BridgeMethod public void showApprater(Map<String, Object> params) {
        if (params == null || params.keySet().size() == 0){
            return;
        }
    }

    /**
     * Unlike the other show methods, params are not checked. They go unchanged to the handler, and
     * the fallback ignores them.
     */
    @BridgeMethod public void showLoading(Map<String, Object> params, final InvokeCallback callback) {
        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.openPage(getWSModule(), params, new PageHandler.PageCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        } else {
            if (mProgressHUD == null) {
                mProgressHUD = new ProgressDialog(getContext(), R.style.AlertDialogDayNight);
            }
            mProgressHUD.show();
        }
    }

    /**
     * Buttons are added in the fixed order cancel, destructive, confirm, each only if its text key
     * is present, so the dialog has zero to three buttons.
     */
    @BridgeMethod public void showModal(Map<String, Object> params, final InvokeCallback callback) {

        if (params == null || params.keySet().size() == 0){
            return;
        }

        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.showPage(getWSModule(), params, new PageHandler.PageCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        } else {
            final MessageDialog dialog = new MessageDialog(getContext())
                    .style(1);

            //标题
            if (params.containsKey("title")) {
                dialog.title((String) params.get("title"));
            }

            //内容
            if (params.containsKey("content")) {
                dialog.content((String) params.get("content"));
            }

            List<OnDialogButtonClickListener> mQueDlgAction = new ArrayList<>();
            List<String> mQueBtnName = new ArrayList<>();

            //取消文案
            if (params.containsKey("cancelText")) {
                mQueBtnName.add((String) params.get("cancelText"));
                mQueDlgAction.add(new OnDialogButtonClickListener() {
                    @Override public void onButtonClick() {
                        Map<String, Object> result = new HashMap<>();
                        // Cancel always reports index 0, even though it is the only button to sit
                        // at position 0 in every layout that includes it.
                        result.put("index", 0);
                        result.put("desc", "cancel");
                        callback.onResponse(result);
                        dialog.dismiss();
                    }
                });
            }

            //破坏文案
            if (params.containsKey("destructiveText")) {
                mQueBtnName.add((String) params.get("destructiveText"));
                mQueDlgAction.add(new OnDialogButtonClickListener() {
                    @Override public void onButtonClick() {
                        Map<String, Object> result = new HashMap<>();
                        // Destructive always reports index 1, whichever other buttons exist.
                        result.put("index", 1);
                        result.put("desc", "destructive");
                        callback.onResponse(result);
                        dialog.dismiss();
                    }
                });
            }

            //确认文案
            if (params.containsKey("confirmText")) {
                mQueBtnName.add((String) params.get("confirmText"));
                mQueDlgAction.add(new OnDialogButtonClickListener() {
                    @Override public void onButtonClick() {
                        Map<String, Object> result = new HashMap<>();
                        // The size is read when the button is clicked, after all buttons were
                        // added. Cancel plus confirm, or destructive plus confirm, gives size 2
                        // and index 1. All three buttons, or confirm alone, gives index 2.
                        if (mQueDlgAction.size() == 2) {
                            result.put("index", 1);
                        } else {
                            result.put("index", 2);
                        }
                        result.put("desc", "confirm");
                        callback.onResponse(result);
                        dialog.dismiss();
                    }
                });
            }

            dialog.buttonCount(mQueBtnName.size())
                    .buttonTexts(mQueBtnName.toArray(new String[mQueBtnName.size()]))
                    .setOnButtonClickListeners(mQueDlgAction.toArray(new OnDialogButtonClickListener[mQueDlgAction.size()]));
            dialog.show();
        }
    }

    /**
     * The fallback shows "options" in a ListDialog and reports a 0-based index. For example,
     * tapping the first row sends index 0, unlike showActionSheet, which would send 1.
     */
    @BridgeMethod public void showOptions(Map<String, Object> params, final InvokeCallback callback) {

        if (params == null || params.keySet().size() == 0){
            return;
        }

        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.refreshPage(getWSModule(), params, new PageHandler.PageCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        } else {
            // Read before the containsKey check, so title is null when absent and is only applied
            // if the key exists.
            String title = (String) params.get("title");
            final List<String> options = (List<String>) params.get("options");

            final ListDialog optionsDialog = new ListDialog(getContext(),
                    options.toArray(new String[options.size()]));

            if (params.containsKey("title")) {
                optionsDialog.title(title);
            }

            optionsDialog.setOnItemClickListener(new OnDialogItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int position,
                        long id) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("index", position);
                    result.put("desc", options.get(position));
                    callback.onResponse(result);
                    optionsDialog.dismiss();
                }
            });
            optionsDialog.show();
        }
    }

    @BridgeMethod public void showToast(Map<String, Object> params, final InvokeCallback callback) {
        if (params == null || params.keySet().size() == 0){
            return;
        }

        PageHandler permissionGate = GlobalModuleConfig.getInstance().getModuleRegistry();
        if (permissionGate != null) {
            permissionGate.replacePage(getWSModule(), params, new PageHandler.PageCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        } else {
            // The fallback shows the "title" text through ToastManager. It answers the callback
            // with null at once, without waiting for the toast to end.
            String title = (String) params.get("title");
            if (params.containsKey("duration")) {
                ToastManager.getInstance().show(title);
            } else {
                ToastManager.getInstance().show(title);
            }

            if (callback != null) {
                callback.onResponse(null);
            }
        }
    }
}
