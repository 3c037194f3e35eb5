/*
 * Row holder for a permission list. onSingleResponse fills in the name, the description and a
 * check label from a PermissionItem, using a default string when the item has no check text. A row
 * click builds the settings intent with PermissionHelper and starts it. If no activity can handle
 * that intent, or starting it throws, a two-button dialog appears instead, and its confirm button
 * opens a help page chosen by the device ROM.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.util.system.OSUtils;

import app.dialog.TwoButtonDialog;

import click.SingleClick;

import router.Router;

import permission.PermissionHelper;
import permission.PermissionItem;

import text.StringUtils;

public class PermissionViewHolder extends BaseRenneVelViewHolder<PermissionItem> {

    /**
     * Captured once in the constructor; it supplies strings and the package manager, and is used
     * to start the activity.
     */
    private Context context;

    @BindView(R.id.tv_name)
    public TextView name;
    @BindView(R.id.tv_description)
    public TextView description;
    @BindView(R.id.tv_check)
    public TextView check;

    public PermissionViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        context = getContext();
    }

    private void showTipDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setMessage(context.getString(R.string.notification_setting_jump_prompt))
                .setCancelButton(context.getString(R.string.notification_setting_not_resolved), view -> {

                }).setConfirmButton("查看解决办法", new View.OnClickListener() {
            // 防止重复点击
            @Override
            @SingleClick
            public void onClick(View view) {
                // The help URL is looked up in H5URL.romHelpUrls using the ROM that OSUtils
                // reports.
                Router.getInstance().url(H5URL.romHelpUrls.get(OSUtils.getRom())).open();
            }
        });

        dialog.show();

    }

    @Override
    public void onSingleResponse(PermissionItem item) {
        name.setText(item.getName());
        description.setText(item.getDescription());

        // Both null and empty check text fall back to the default label.
        if (StringUtils.isNotEmpty(item.getCheckText())) {
            check.setText(item.getCheckText());
        } else {
            check.setText(R.string.notification_setting_check);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到修改权限界面
                Intent intent = PermissionHelper.createIntent(item);
                // A null from resolveActivity means nothing installed handles the intent, so the
                // dialog is shown without trying. The try block still catches launch failures that
                // this check cannot foresee.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTipDialog();
                    }
                } else {
                    showTipDialog();
                }
            }
        });
    }

}
