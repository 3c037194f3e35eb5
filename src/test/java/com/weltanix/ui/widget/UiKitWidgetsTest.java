package com.weltanix.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WInputView;
import com.weltanix.ui.widget.tab.SUITabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.style.IconFontManager;

/**
 * The UI-kit widgets of the start screens show and answer a tap: the navigation bar's back icon,
 * the tab row (staff screen) and the input row's clear button (login screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiKitWidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // as the start task ShortSnapStartTask4 does: the icon font of the kit's icons
        IconFontManager.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void navigationBarShowsTitleAndReportsBackTap() {
        SUINavBar navBar = new SUINavBar(activity);
        final boolean[] tapped = {false};
        navBar.setTitle("Staff").setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped[0] = true;
            }
        });
        activity.setContentView(navBar);

        assertEquals("Staff", navBar.titleView.getText().toString());
        assertTrue(navBar.navigationIcon.performClick());
        assertTrue(tapped[0]);
    }

    @Test
    public void tabRowSelectsTheTappedTabAndReportsReselect() {
        SUITabLayout tabs = new SUITabLayout(activity);
        final List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new SUITabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        tabs.setTabSpaceEqual(true);
        tabs.setTabData(Arrays.asList(tab("Added"), tab("Pending")));
        activity.setContentView(tabs);

        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();

        assertEquals(1, tabs.getCurrentTab());
        assertEquals("Pending", tabs.getTabEntity(tabs.getCurrentTab()).getTabTitle());
        assertEquals(Arrays.asList("select 1", "reselect 1"), events);
    }

    @Test
    public void inputRowClearButtonEmptiesTheFieldAndTellsTheListener() {
        WInputView input = new WInputView(activity);
        final boolean[] cleared = {false};
        input.setOnClearListener(new WInputView.OnClearListener() {
            @Override
            public void onClear() {
                cleared[0] = true;
            }
        });
        activity.setContentView(input);

        assertEquals(View.GONE, input.clear.getVisibility());
        input.setText("13800000000");
        assertEquals(View.VISIBLE, input.clear.getVisibility());
        input.clear.performClick();

        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, input.clear.getVisibility());
        assertTrue(cleared[0]);
    }

    private static SUITabLayout.TabEntity tab(final String title) {
        return new SUITabLayout.TabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }
}
