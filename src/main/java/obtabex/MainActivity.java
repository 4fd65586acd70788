/*
 * Starts the game: it shows the game view with JavaScript on, readies SettingSp, hands this screen
 * and a preferences editor to VivoSdkManager, and then runs the SDK's init and login. If the
 * player has not yet accepted the user agreement, it also opens the agreement screen. The back key
 * goes to the SDK's exit.
 */
package obtabex;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.xc.obtabex.vivo.R;

import obtabex.banner.BannerActivity;
import obtabex.util.SettingSp;

/**
 * The launcher: the game view, then the vivo SDK's init and login, and the user agreement on a
 * first start.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_main);
        ((WebView) findViewById(R.id.game_view)).getSettings().setJavaScriptEnabled(true);
        // SettingSp must be bound first, because startup writes the ad settings through it, such
        // as banner_ad_time 15.
        SettingSp.getInstance().init(this);

        SharedPreferences sp = getSharedPreferences("obtabex", MODE_PRIVATE);
        // The screen and the editor are set before init and login, so that their callbacks, and
        // JSBridge, can reach this screen.
        VivoSdkManager.getInstance().mainActivity = this;
        VivoSdkManager.getInstance().editor = sp.edit();
        VivoSdkManager.getInstance().init();
        VivoSdkManager.getInstance().startLogin();

        // Only an accepted agreement stores 1 under "show", so a missing or other value opens the
        // agreement again on every start.
        if (sp.getInt("show", 0) != 1) {
            startActivity(UserAgreementActivity.class);
        }
    }

    public void bannerClick(View v) {
        startActivity(BannerActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. exitGame asks first, and the screen finishes only on confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoSdkManager.getInstance().exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
