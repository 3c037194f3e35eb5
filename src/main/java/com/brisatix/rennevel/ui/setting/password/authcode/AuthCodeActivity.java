/*
 * Hosts the auth-code screen, reached through the /page/auth_code route, by placing an
 * AuthCodeFragment in the content frame of the shared activity layout.
 */
package com.brisatix.rennevel.ui.setting.password.authcode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import util.ActivityUtils;

@Route(path = "/page/auth_code")
public class AuthCodeActivity extends SimpleRenneVelActivity {

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set up the view;
    setContentView(R.layout.rennevel_activity);
    // After recreation the fragment manager restores the earlier fragment, so this lookup avoids
    // adding a second copy. A new fragment is added only when none is found, and it takes the
    // launching intent's extras as its arguments.
    final AuthCodeFragment fragment = (AuthCodeFragment) this.getSupportFragmentManager()
        .findFragmentById(R.id.contentFrame);

    if (fragment == null) {
      final Fragment authCodeFragment = (AuthCodeFragment) this.newInstance(AuthCodeFragment.class);
      authCodeFragment.setArguments(this.getIntent()
          .getExtras());
      ActivityUtils.addFragment(this.getSupportFragmentManager(), authCodeFragment, R.id.contentFrame);
    }
    this.setLightTheme();
  }
}
