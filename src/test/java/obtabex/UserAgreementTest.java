/*
 * Drives the user agreement on a first start. Each test starts MainActivity with empty
 * preferences, takes the agreement intent it fired and builds UserAgreementActivity from that
 * intent. The tests then use the dialog: back is ignored, the single privacy link opens
 * WebViewActivity, accept stores show=1 and closes only the agreement, and refuse closes the game
 * as well.
 */
package obtabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.leyo.floatutil.WebViewActivity;
import com.xc.obtabex.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3: the user agreement on a first start. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {

    private MainActivity main;

    private UserAgreementActivity openAgreement() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taking the intent removes it, so later checks see only newer starts.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
    }

    @Test
    public void acceptIsRememberedAndKeepsTheGame() {
        UserAgreementActivity agreement = openAgreement();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Both the down and up events are sent. The dialog still showing means back cannot cancel
        // it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        TextView tip = dialog.findViewById(R.id.tv_privacy_tip);
        Spanned text = (Spanned) tip.getText();
        // The tip must hold exactly one link, covering "《隐私政策》".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The click opens the web page screen from the agreement activity.
        links[0].onClick(tip);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.btn_accept).performClick();
        // Idling lets the finishing work posted by the button run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(agreement.isFinishing());
        assertFalse(main.isFinishing());
        // This is the same preference and key that MainActivity.doInit checks.
        assertEquals(1, main.getSharedPreferences("obtabex", Context.MODE_PRIVATE).getInt("show", 0));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With show=1 already stored, a second start opens no agreement.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void refuseClosesTheGame() {
        UserAgreementActivity agreement = openAgreement();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_refused).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement.isFinishing());
        // Refusing finishes MainActivity too, not only the agreement.
        assertTrue(main.isFinishing());
    }
}
