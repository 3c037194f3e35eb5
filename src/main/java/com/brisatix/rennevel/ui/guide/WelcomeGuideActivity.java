/*
 * Shows a full-screen, swipeable guide built from the resource ids in guidePages, then routes to
 * login or home. onCreate binds the views, builds the dot indicators and fills pageFragments with
 * null slots. Only then does it attach GuidePagerAdapter, whose getItem writes each created page
 * into its slot. Each page change starts the new page's GIF, stops the previous one and updates
 * the dots; on the last page the dots give way to the jump button. Tapping that button picks the
 * login or home route from the face-check state and the stored token, and finishes the activity
 * once the route arrives.
 */
package com.brisatix.rennevel.ui.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.ui.login.OneLoginHelper;

import java.util.ArrayList;
import java.util.List;

import app.login4.RealNameFaceManager;
import route.ArrivalCallback;
import route.Postcard2;
import router.Router;
import app.resource.ScreenUtils;

@Route(path = PageRoutes.guidePath)
public class WelcomeGuideActivity extends SimpleRenneVelActivity {
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    /**
     * One slot per guide page, null until the adapter creates that page; indexes match pager
     * positions.
     */
    public List<ScreenSlidePageFragment> pageFragments = new ArrayList<>();
    public LinearLayout indicatorGroup;
    public TextView jumpButton;
    public List<ImageView> indicatorViews = new ArrayList<>();
    public int indicatorPadding;
    /**
     * Pager position whose GIF is currently running, or -1 before any page has been selected.
     */
    public int currentPosition = -1;

    /**
     * Resource ids handed to each page fragment; its length sets the page count, the number of
     * dots and the offscreen limit.
     */
    public static final int[] guidePages = {
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        viewPager = findViewById(R.id.guide_pager);
        indicatorGroup = findViewById(R.id.ll_indicator_group);
        jumpButton = findViewById(R.id.tv_jump);
        // Order matters: pageFragments must hold a slot per page before setupViewPager attaches
        // the adapter, because getItem calls set on that list.
        initView();
        initFragmentList();
        setupViewPager();

    }

    public final void initView() {
        UserDataCache.setGuide500(true);
        setupIndicators();
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToNext(WelcomeGuideActivity.this);
            }
        });

    }


    public final void setupIndicators() {
        // With one page or none there is nothing to swipe to, so the dots are hidden and the jump
        // button is shown at once.
        if (guidePages.length > 1) {
            // Half of 15 dp goes on each side of a dot, so neighbours sit 15 dp apart; e.g. 30 px
            // on a 2x screen gives 15 px per side.
            indicatorPadding = ScreenUtils.dpToPxTruncated(this, 15.0F) / 2;
            indicatorViews.clear();
            for (int i = 0; i < guidePages.length; i++) {
                ImageView indicatorView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first dot starts highlighted, matching the pager's initial position 0.
                if (i == 0) {
                    indicatorView.setImageResource(R.drawable.point_7_ffffda58);
                } else {
                    indicatorView.setImageResource(R.drawable.point_7_49ffda5b);
                }
                indicatorView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
                indicatorViews.add(indicatorView);
                indicatorGroup.addView(indicatorView, layoutParams);
            }
        } else {
            indicatorGroup.setVisibility(View.GONE);
            jumpButton.setVisibility(View.VISIBLE);
        }
    }

    public final void initFragmentList() {
        for (int i = 0; i < guidePages.length; i++) {
            pageFragments.add(i, null);
        }
    }

    public final void setupViewPager() {
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(WelcomeGuideActivity.this, position);
                updateIndicatorForPage(WelcomeGuideActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Asks the pager to keep length minus one pages beside the current one, so every page
        // stays created and its GIF can still be stopped through pageFragments.
        viewPager.setOffscreenPageLimit(guidePages.length - 1);
        viewPager.setAdapter(pagerAdapter);
    }

    public class GuidePagerAdapter extends FragmentStatePagerAdapter {

        public GuidePagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getGuidePages().length;
        }

        @Override
        public Fragment getItem(final int position) {
            final ScreenSlidePageFragment fragment = ScreenSlidePageFragment.newInstance(getGuidePages()[position], position);
            // Records the fragment in its slot so selectFragment can start and stop its GIF; set
            // replaces the null placeholder and would throw if initFragmentList had not run.
            getPageFragments(WelcomeGuideActivity.this).set(position, fragment);
            return fragment;
        }
    }

    public static int[] getGuidePages() {
        return guidePages;
    }

    public static void jumpToNext(final WelcomeGuideActivity activity) {
        activity.navigateToHomeOrLogin();
    }

    public final void navigateToHomeOrLogin() {
        String targetPath;
        // The login route is taken whenever the face-check manager reports active or no session
        // token is stored; only a non-empty token with that manager inactive goes home.
        if (RealNameFaceManager.getInstance().isActive() || TextUtils.isEmpty(UserSessionCache.getInstance().getToken())) {
            targetPath = "/page/login";
        } else {
            targetPath = PageRoutes.homePath;
        }
        Postcard2 postcard = Router.getInstance().build(targetPath);
        // Login-only extras: get_access_code is off and login_other mirrors whether one-tap login
        // is available; LoginActivity passes these extras on to its fragment.
        if ("/page/login".equals(targetPath)) {
            postcard.withBoolean("get_access_code", false);
            postcard.withBoolean("login_other", OneLoginHelper.getInstance().isAvailable());
        }
        postcard.navigate(this, new ArrivalCallback() {
            @Override
            public void onArrival(final Postcard postcard) {
                // Finishing only after arrival takes the guide off the back stack, so Back does
                // not return to it.
                finish();
            }
        });
    }

    public static List getPageFragments(final WelcomeGuideActivity activity) {
        return activity.pageFragments;
    }

    public static void notifyPageSelected(final WelcomeGuideActivity activity, int pos) {
        activity.selectFragment(pos);
    }

    public static void updateIndicatorForPage(final WelcomeGuideActivity activity, int pos) {
        activity.updateIndicator(pos);
    }

    public final void selectFragment(int pos) {
        // Skips pages whose fragment has not been created yet; the previous page then keeps
        // running because currentPosition is not updated.
        if (pageFragments.size() == 0 || pageFragments.get(pos) == null) {
            return;
        }
        pageFragments.get(pos).startGif();
        if (currentPosition != -1) {
            // Example: moving from page 0 to 1 starts page 1's GIF, then stops page 0's.
            pageFragments.get(currentPosition).stopGif();
        }
        currentPosition = pos;
    }

    public final void updateIndicator(int pos) {
        if (indicatorViews.size() == 0) {
            return;
        }
        // With 3 pages, position 2 hides the dots and shows the jump button; positions 0 and 1
        // show the dots with that position highlighted.
        if (pos == indicatorViews.size() - 1) {
            indicatorGroup.setVisibility(View.GONE);
            jumpButton.setVisibility(View.VISIBLE);
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.GONE);
        }
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setImageResource(i == pos ? R.drawable.point_7_ffffda58 : R.drawable.point_7_49ffda5b);
        }
    }
}
