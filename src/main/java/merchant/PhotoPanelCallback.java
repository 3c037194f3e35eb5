package merchant;

import android.os.Bundle;

/**
 * What differs between a personal bank card and a public (company) account on the card form:
 * its views, the photo row's label, the photo page's arguments and the bank picker it opens.
 */
public interface PhotoPanelCallback {

    void onSelectBank();

    int getPhotoLeftText();

    void initViews();

    void fillPhotoArgs(Bundle bundle);
}
