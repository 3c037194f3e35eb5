/*
 * Renders the push tips screen: a title, a dialect row whose visibility the presenter sets, and
 * one button per permission item passed to showPermissions. Tapping a permission button shows a
 * permission tips toast when the item's checker reports the setting available on this device,
 * otherwise a plain toast saying it can be skipped. Tapping the dialect icon opens the dialect
 * sound settings page. The four bound views are filled by PushTipsFragment_ViewBinding and set
 * back to null by its unbind.
 */
package com.brisatix.rennevel.core.pushTips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.LightFragment;
import com.brisatix.rennevel.widget.permission.PermissionToast;
import com.brisatix.ui.widget.WTextButton;

import java.util.List;

import permission.PermissionItem;

import app.resource.ScreenUtils;

import router.Router;

import toast.ToastUtils;

public class PushTipsFragment extends LightFragment<PushTipsContract.Presenter> implements PushTipsContract.View2 {

    /**
     * Container the permission buttons are appended to.
     */
    @BindView(R.id.frag_voice_tips_permissions)
    public LinearLayout layoutPermissions;
    /**
     * Wrapper around that container, shown or hidden as a whole by showPermissions.
     */
    @BindView(R.id.frag_voice_tips_permissions_layout)
    public LinearLayout layoutPermission;

    @BindView(R.id.iv_dialect)
    public ImageView ivDialect;
    @BindView(R.id.ll_dialect)
    public LinearLayout llDialect;

    private void onPermissionItemClick(final PermissionItem item, View view) {
        // The tips toast appears only when the checker says the setting exists on this device.
        if (item.getChecker().isAvailable(getActivity())) {
            PermissionToast.makeFromResource(
                    getActivity(),
                    item,
                    R.layout.activity_permission_tips,
                    Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.show("您的手机暂不需设置此功能，可跳过");
        }
    }

    /**
     * Static so it can serve as a click listener through a method reference; the clicked view is
     * ignored.
     */
    public static void openDialectSetting(View view) {
        Router.getInstance().build("/page/setting/sound/dialect").navigate();
    }

    @Override
    public void setDialectVisible(boolean visible) {
        llDialect.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onContentViewReady(View rootView) {
        super.onContentViewReady(rootView);
        toolbar.setTitle("产品锦囊");
        ivDialect.setOnClickListener(PushTipsFragment::openDialectSetting);

    }

    @Override
    public void showPermissions(List<PermissionItem> permissions) {
        // An empty list hides the whole section and adds no buttons.
        if (permissions.isEmpty()) {
            layoutPermission.setVisibility(View.GONE);
            return;
        }
        layoutPermission.setVisibility(View.VISIBLE);

        // Buttons are appended, never replaced, so a second call adds another set below the first.
        for (int index = 0; index < permissions.size(); index++) {
            final PermissionItem item = permissions.get(index);
            WTextButton wTextButton = new WTextButton(getActivity());
            LinearLayout.LayoutParams permissionLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            permissionLayoutParams.setMargins(0,
                    ScreenUtils.dipIntToPx(getActivity(), 20),
                    0, 0);
            wTextButton.setLayoutParams(permissionLayoutParams);
            wTextButton.setLeftText(item.getTitle());
            // Each lambda captures its own item, so every button reports the item it was built
            // for.
            wTextButton.setOnClickListener(view -> onPermissionItemClick(item, view));

            LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // addView applies these params to the button, giving it a 20dp top margin converted to
            // pixels for the screen density.
            scrollLayoutParams.setMargins(0, ScreenUtils.dipIntToPx(getActivity(), 20), 0, 0);
            layoutPermissions.addView(wTextButton, scrollLayoutParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_voice_tips;
    }
}
