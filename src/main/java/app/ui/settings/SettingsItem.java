/*
 * Contract for a settings row: a title, a subtitle and a click listener.
 */
package app.ui.settings;

import android.view.View;

public interface SettingsItem {

    String getTitle();

    String getSubtitle();

    View.OnClickListener getClickListener();
}
