package obtabex;

import android.webkit.WebView;

import com.xc.obtabex.vivo.R;

import org.json.JSONObject;

/**
 * Hands messages to the game's JavaScript, which runs in MainActivity's game view.
 */
public class JSBridge {

    public static void sendToJS(final String text) {
        final MainActivity activity = VivoSdkManager.getInstance().mainActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView gameView = activity.findViewById(R.id.game_view);
                gameView.evaluateJavascript("sendToJS(" + JSONObject.quote(text) + ")", null);
            }
        });
    }
}
