/*
 * Tests start-up, login with the real-name check, the back-key exit and the forum jump. Each run
 * picks the login answer through the stub's VivoUnionSDK.setPlayer. VivoSdkManager is one shared
 * instance, so the after-method puts the player and the account back for the next test. The login
 * answer and the real-name result have arrived by the time start() returns, as the assertions
 * right after it rely on.
 */
package obtabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 8 and 9: the start, login with the real-name check, the forum and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void noPlayer() {
        // These reset the shared state: no player, so login cancels, and the account goes back to
        // the value the start test expects to stay untouched.
        VivoUnionSDK.setPlayer(null, null);
        VivoSdkManager.getInstance().account = "vivo_info";
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(int button) {
        // The newest dialog is the one the SDK just showed. Idling runs whatever its button
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRecoversAdSettings() {
        MainActivity activity = start();
        assertSame(activity, VivoSdkManager.getInstance().mainActivity);
        SharedPreferences setting = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // These values are written into the "setting" preferences during start-up.
        assertEquals(15, setting.getInt("banner_ad_time", 0));
        assertEquals("YOUR_BANNER_POSITION_ID", setting.getString("banner_position_id", null));
        assertEquals("YOUR_VIDEO_POSITION_ID", setting.getString("video_position_id", null));
        // No player set: the login is cancelled and the account stays as it was.
        assertEquals("vivo_info", VivoSdkManager.getInstance().account);
    }

    @Test
    public void loginTakesUidAndRealNameAgeDecidesTheToast() {
        // Age 20 is 18 or over, so it gives the adult toast. The second start, with age 12, gives
        // the minor toast.
        VivoUnionSDK.setPlayer("player-20", 20);
        start();
        assertEquals("player-20", VivoSdkManager.getInstance().account);
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());

        VivoUnionSDK.setPlayer("player-12", 12);
        // Starting again reuses the shared manager, and only the latest toast is read.
        start();
        assertEquals("已实名但未成年，CP开始处理防沉迷", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noRealNameInfoOnlyLetsThePlayerExit() {
        // A uid with no age makes the real-name query fail. The dialog this shows has only an exit
        // that finishes the game and clears mainActivity.
        VivoUnionSDK.setPlayer("player-x", null);
        MainActivity activity = start();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(VivoSdkManager.getInstance().mainActivity);
    }

    @Test
    public void backKeyAsksBeforeExit() {
        MainActivity activity = start();
        // A null event works here, since the back branch reads only the key code.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Cancel leaves the game running. A second back press with confirm then finishes it.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(VivoSdkManager.getInstance().mainActivity);
        // mainActivity is already null when playerExitGame is called, and the test passes only if
        // that call does not throw.
        VivoSdkManager.getInstance().playerExitGame();
    }

    @Test
    public void jumpLeisureSubjectOpensTheForum() {
        start();
        VivoSdkManager.getInstance().jumpLeisureSubject();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VivoUnionSDK");
        // The jump is checked through the stub's most recent "VivoUnionSDK" log entry.
        assertEquals("jumpTo FORUM", logs.get(logs.size() - 1).msg);
    }
}
