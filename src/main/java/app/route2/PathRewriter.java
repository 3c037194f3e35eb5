/*
 * Rewrites a fixed set of route strings to other targets and keeps any query string, as a
 * PathReplacer whose init and Uri hook do nothing. forString matches only the part before the
 * first '?', so the switch compares bare paths or URIs and then reattaches the query.
 */
package app.route2;

import android.content.Context;
import android.net.Uri;

import com.brisatix.rennevel.constant.H5URL;

import routeservice.PathReplacer;

public class PathRewriter implements PathReplacer {

    @Override
    public void init(Context context) {
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public String forString(String path) {
        String tempPath = path.contains("?") ? path.substring(0, path.indexOf("?")) : path;
        String newPath = tempPath;
        // Case labels must be compile-time constants, so the RouteConstants entries used here have
        // to stay literal static final Strings.
        switch (tempPath) {
            case RouteConstants.settingWithdraw:
            case RouteConstants.NativeUris.settingWithdraw:
                newPath = RouteConstants.NativeUris.weexSettingWithdraw;
                break;
            case RouteConstants.NativeUris.bizReport:
                // This target comes from H5URL.getDashboardUrl() on each call, not from a fixed
                // table entry.
                newPath = H5URL.getDashboardUrl();
                break;
            case RouteConstants.bankCard:
                newPath = RouteConstants.appBankCardList;
                break;
            case RouteConstants.fundWithdrawList:
                newPath = RouteConstants.NativeUris.weexWithdrawRecord;
                break;
            case RouteConstants.NativeUris.financeAssets:
            case RouteConstants.financeAssets:
                newPath = RouteConstants.NativeUris.weexAssetHome;
                break;
            case RouteConstants.NativeUris.financeWeb:
                newPath = RouteConstants.x5Container;
                break;
            case RouteConstants.NativeUris.settingServiceUrl:
                newPath = RouteConstants.NativeUris.weexSettingBook;
                break;
            default:
                break;
        }
        // Take NativeUris.settingServiceUrl + "?a=1": tempPath is settingServiceUrl, newPath
        // becomes weexSettingBook, and the result is weexSettingBook + "?a=1". When no case
        // matches, newPath equals tempPath, and the path is returned as passed.
        if (!path.equals(newPath)) {
            if (path.contains("?")) {
                return newPath + path.substring(path.indexOf("?"));
            } else {
                return newPath;
            }
        }
        return path;
    }
}
