/*
 * Tests the banner screens. Before each test, MainActivity is started and its agreement intent is
 * taken away, so the next started intent is the one a click fires. Buttons are found by their
 * position in the layout root. Ad shows are counted as log lines equal to a given message, since
 * each screen's listener logs onAdShow. The tests cover the entry screen's routing, the top and
 * bottom screens' create, show, hide, recreate and close, the valid screen's banner until destroy,
 * and the error toast for an empty placement id.
 */
package obtabex.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xc.obtabex.vivo.R;

import obtabex.MainActivity;
import obtabex.util.SettingSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 4, 5 and 6: the banner entry screen and the top, valid and bottom placement screens. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private MainActivity main;

    @Before
    public void startGame() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This removes the agreement intent from the first start.
        shadowOf(main).getNextStartedActivity();
    }

    private static View button(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The index is the child's position in the layout root, so it follows the order of the
        // layout.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private static Intent clicked(Activity activity, int index) {
        button(activity, index).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static long shows(String msg) {
        // This counts every logged message so far that equals msg.
        return ShadowLog.getLogs().stream().filter(item -> msg.equals(item.msg)).count();
    }

    @Test
    public void entryScreenOpensThePlacementScreens() {
        Intent entry = clicked(main, 0);
        assertEquals(BannerActivity.class.getName(), entry.getComponent().getClassName());
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, entry).setup().get();
        assertEquals(BannerTopActivity.class.getName(), clicked(banner, 0).getComponent().getClassName());
        assertEquals(BannerValidActivity.class.getName(), clicked(banner, 1).getComponent().getClassName());
        assertEquals(BannerBottomActivity.class.getName(), clicked(banner, 2).getComponent().getClassName());
    }

    @Test
    public void topAndBottomBannersAreCreatedShownHiddenAndClosed() {
        checkPlacement(BannerTopActivity.class, R.id.rl_banner_top, "onAdShow: Top");
        checkPlacement(BannerBottomActivity.class, R.id.rl_banner_bottom, "onAdShow: Bottom");
    }

    private void checkPlacement(Class<? extends Activity> screen, int containerId, String showLog) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ViewGroup container = activity.findViewById(containerId);

        // After the first create there is one child view, the container stays GONE until shown,
        // and there is one show.
        activity.findViewById(R.id.btn_create_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, shows(showLog));

        // The visible and invisible buttons only switch the container's visibility.
        activity.findViewById(R.id.btn_visible_ad).performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        activity.findViewById(R.id.btn_invisible_ad).performClick();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // Creating again replaces the old view, so there is still only one child.
        activity.findViewById(R.id.btn_create_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // Counting shows: the first ad gives 1, the new ad gives 2, and its refresh after 15
        // seconds gives 3. If the first ad were still refreshing, it would fire at the same moment
        // and give 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(3, shows(showLog));

        // After close the view is gone, and two more 15-second intervals add no shows.
        activity.findViewById(R.id.btn_close_ad).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, container.getChildCount());
        assertEquals(3, shows(showLog));
    }

    @Test
    public void validScreenShowsItsBannerUntilClosed() {
        ActivityController<BannerValidActivity> controller = Robolectric.buildActivity(BannerValidActivity.class).setup();
        ViewGroup container = controller.get().findViewById(R.id.rl_banner_valid);
        // The valid screen adds its banner during setup, and that banner shows once.
        assertEquals(1, container.getChildCount());
        assertEquals(1, shows("onAdShow: Valid"));

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After destroy, 30 seconds of main-loop time bring no further show.
        assertEquals(1, shows("onAdShow: Valid"));
    }

    @Test
    public void emptyPlacementIdShowsTheErrorAsTip() {
        // With an empty placement id, create adds no view and shows the error as a toast.
        SettingSp.getInstance().setStringValue("banner_position_id", "");
        BannerTopActivity activity = Robolectric.buildActivity(BannerTopActivity.class).setup().get();
        activity.findViewById(R.id.btn_create_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_banner_top)).getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("VivoAdError"));
    }
}
