/*
 * Checks that MainActivity starts on its home page: four titled tabs, the pager on item 0, a
 * visible banner and a home list whose adapter holds four items, once the StubServer's answers
 * have given the list children.
 */
package com.valtatro.ziguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Called for its effect of making a server available; the returned server is not needed
        // here.
        TestApp.server();
    }

    @Test
    public void startsWithFourTabsAndTheHomePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.homeFragement;
        // Waits until the home list has laid out at least one child, which needs the server's
        // answer.
        TestApp.idleUntil(() -> home.mrv.getChildCount() > 0);

        assertEquals(Arrays.asList("首页", "服务", "产品", "我的"), TestApp.texts(activity.mTabSegment));
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertTrue(home.banner.isShown());
        assertEquals(4, home.mrv.getAdapter().getItemCount());
        assertTrue(home.mrv.getChildCount() > 0);
    }
}
