/*
 * Builds a dialog whose body holds three protocol links and a single close button. Each link opens
 * a fixed web page through the router's web-container route. `showIfNeeded` guards against showing
 * the dialog while it is already visible.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.ui.dialog.BaseDialog;

import router.Router;

public class ServiceProtocolDialog extends BaseDialog<ServiceProtocolDialog> {
    public ServiceProtocolDialog(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The body is inflated without a parent and is attached only by `setBodyView` at the end
        // of this method.
        View rootView = inflater.inflate(R.layout.dialog_protocol_layout, null);
        TextView tv_user_protocol = (TextView) rootView.findViewById(com.beez.bayarlah.R.id.tv_user_protocol);
        TextView tv_privacy_protocol = (TextView) rootView.findViewById(com.beez.bayarlah.R.id.tv_privacy_protocol);
        TextView tv_scan_pay_protocol = (TextView) rootView.findViewById(com.beez.bayarlah.R.id.tv_scan_pay_protocol);
        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebPage("https://docs.example/side-page/protocol/%E7%A4%BA%E4%BE%8B%E5%95%86%E6%88%B7%E6%B3%A8%E5%86%8C%E5%8F%8A%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
            }
        });

        tv_privacy_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebPage("https://docs.example/side-page/protocol/%E7%A4%BA%E4%BE%8B%E6%9C%8D%E5%8A%A1%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E6%9D%A1%E6%AC%BE.html");
            }
        });

        tv_scan_pay_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebPage("https://docs.example/side-page/protocol/%E6%8B%89%E5%8D%A1%E6%8B%89%E6%89%AB%E7%A0%81%E6%94%AF%E4%BB%98%E5%95%86%E6%88%B7%E6%B3%A8%E5%86%8C%E5%8F%8A%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
            }
        });

        setConfirmButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setTitle("服务协议");
        setBodyView(rootView);
    }

    /**
     * The address travels under the "url" key of a Bundle to the "/page/x5container" route, which
     * is the same key the web container receives from `WeexWorkflowHandler` for http(s) links.
     */
    public final void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Router.getInstance().build("/page/x5container").withBundle(bundle).navigate();
    }

    /**
     * Calling `show()` only when not already showing keeps repeated triggers from stacking the
     * same dialog.
     */
    public void showIfNeeded() {
        if (!isShowing()) {
            show();
        }
    }

}
