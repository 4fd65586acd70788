/*
 * Keeps one shared VivoSdkManager that connects the host MainActivity to the vivo union SDK. init
 * registers the app and seeds ad settings in SettingSp. vivoLogin registers account callbacks and
 * starts login, and a successful login stores the uid and starts the real-name check. A failed
 * real-name check, a confirmed exit prompt or the agreement dialog's refuse button ends the game
 * by finishing MainActivity. Most methods reach the activity through getInstance().mainActivity,
 * so that field must be set before any SDK, toast or dialog call; playerExitGame clears it again.
 * The class also sends the platform code to the JS side and can post a version query on a
 * background thread.
 */
package obtabex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.leyo.floatutil.FloatUtil;
import com.leyo.floatutil.ResourceUtil;
import com.leyo.floatutil.WebViewActivity;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import obtabex.util.SettingSp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class VivoSdkManager {
    /**
     * Host activity for every toast, dialog and SDK call; it is assigned from outside and set to
     * null by playerExitGame, after which those calls receive null.
     */
    public MainActivity mainActivity;
    /**
     * Editor that the agreement's accept button writes show=1 into; it must be assigned before
     * that button is pressed.
     */
    public SharedPreferences.Editor editor;
    /**
     * Created lazily by getInstance on first use; the methods read and write state through this
     * instance rather than through this.
     */
    private static VivoSdkManager ins;

    /**
     * The agreement dialog being shown, or null once dismissDialog has run.
     */
    private AlertDialog agreementDialog = null;

    /**
     * Holds "vivo_info" until the login callback replaces it with the logged-in uid.
     */
    public String account = "vivo_info";


    public static VivoSdkManager getInstance() {
        if (ins == null) {
            ins = new VivoSdkManager();
        }
        return ins;
    }

    protected void showTip(String tip) {
        // Uses the singleton's activity, so it needs mainActivity to be set.
        Toast.makeText(VivoSdkManager.getInstance().mainActivity, tip, Toast.LENGTH_SHORT).show();
    }

    public void startLogin() {
        VivoSdkManager.getInstance().vivoLogin();
    }

    public void init() {
        // The SDK receives the singleton's activity, so mainActivity must be assigned before init.
        VivoUnionSDK.initSdk(VivoSdkManager.getInstance().mainActivity, "YOUR_VIVO_APP_ID", false);
        // Every init overwrites the ad settings in SettingSp with the values written in recover.
        recover();
    }

    public void registerAccountCallback() {
        VivoUnionSDK.registerAccountCallback(VivoSdkManager.getInstance().mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String uid, String token, String authtoken) {
                System.out.println("count>>>" + uid);
                // Only the uid is kept; token and authtoken are received here but not stored.
                VivoSdkManager.getInstance().account = uid;
                VivoSdkManager.getInstance().doGetTokenAndSsoid();
                // The real-name check follows every successful login, so a failed check can close
                // the game right after login.
                VivoSdkManager.getInstance().doGetVerifiedInfo();
            }

            @Override
            public void onVivoAccountLogout(int resultCode) {
                VivoSdkManager.getInstance().doGetTokenAndSsoid();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                VivoSdkManager.getInstance().doGetTokenAndSsoid();
            }
        });
    }



    public void vivoLogin() {

        // Callbacks are registered just before login so that the login result reaches
        // onVivoAccountLogin.
        VivoSdkManager.getInstance().registerAccountCallback();
        VivoUnionSDK.login(VivoSdkManager.getInstance().mainActivity);
    }


    public VivoSdkManager() {
    }


    public void doGetVerifiedInfo() {
        VivoUnionSDK.getRealNameInfo(VivoSdkManager.getInstance().mainActivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isAdult, int age) {
                //获取实名信息接口，isAdult表示用户是否超过18岁，age表示用户年龄
                System.out.println("count>>>" + isAdult + "," + age + ",");
                // Branches on age, not isAdult: age 17 shows the minor toast, while 18 or more
                // shows the adult toast.
                if (age < 18) {
                    Toast.makeText(VivoSdkManager.getInstance().mainActivity, "已实名但未成年，CP开始处理防沉迷", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VivoSdkManager.getInstance().mainActivity, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                // When no real-name info is returned, the player gets the modal whose only button
                // exits.
                VivoSdkManager.getInstance().showModal();
            }
        });
    }

    /**
     * The only button is a confirm that calls playerExitGame, which finishes the host activity.
     */
    public void showModal() {
        new AlertDialog.Builder(mainActivity).
                setTitle("实名认证失败,请退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VivoSdkManager.getInstance().playerExitGame();
                    }
                }).show();
    }


    public void sendPlatformCode() {
        JSONObject data = new JSONObject();
        try {
            // Builds {"msg": NativeMsg.platformCode, "data": "vivo"}; a failing put is swallowed,
            // and the object is still sent with whatever was set.
            data.put("msg", NativeMsg.platformCode);
            data.put("data", "vivo");
        } catch (Exception e) {
        }
        JSBridge.sendToJS(data.toString());
    }

    public void jumpLeisureSubject() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }


    public void exitGame() {
        // The SDK shows its own exit prompt; only a confirm reaches playerExitGame, and a cancel
        // leaves the game running.
        VivoUnionSDK.exit(VivoSdkManager.getInstance().mainActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //该方法回调表示玩家同意退出游戏，在该方法内写上退出游戏时需要处理的逻辑
                VivoSdkManager.getInstance().playerExitGame();
            }

            @Override
            public void onExitCancel() {
                //该方法回调表示玩家不同意退出游戏
            }
        });
    }

    //玩家退出,完成自己的操作
    public void playerExitGame() {
        // After the first run the reference is cleared below, so repeated calls do nothing.
        if (VivoSdkManager.getInstance().mainActivity != null) {
            // The float window is hidden while the activity is still alive, before finish.
            FloatUtil.hideFloatWindow(VivoSdkManager.getInstance().mainActivity);

            VivoSdkManager.getInstance().mainActivity.finish();
            // From here on, showTip, showModal and the SDK calls get a null activity.
            VivoSdkManager.getInstance().mainActivity = null;
        }
    }

    /**
     * Seeds SettingSp with the ad position ids and timings; banner_ad_time 15 is what the banner
     * screens read as their refresh interval in seconds, and splash_ad_time is set to 3.
     */
    private void recover(){
        SettingSp.getInstance().setStringValue("media_id", "YOUR_MEDIA_ID");
        SettingSp.getInstance().setStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        SettingSp.getInstance().setStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID");
        SettingSp.getInstance().setStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
        SettingSp.getInstance().setStringValue("native_stream_position_id", "YOUR_NATIVE_STREAM_POSITION_ID");
        SettingSp.getInstance().setStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");

        SettingSp.getInstance().setIntValue("splash_ad_time", 3);
        SettingSp.getInstance().setIntValue("banner_ad_time", 15);
        SettingSp.getInstance().setStringValue("app_title", "小姐姐快跑");
        SettingSp.getInstance().setStringValue("app_desc", "娱乐休闲首选游戏");
        SettingSp.getInstance().setIntValue("hot_splash", 1);

    }

    public void doGetTokenAndSsoid() {

    }

    public void sendHttps(){
        // Runs on its own thread because Android rejects network I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // The address is the setting online_version_url, this one by default.
                    URL url = new URL(SettingSp.getInstance().getString("online_version_url",
                            "https://gamegateway.vivo.com.cn/gateway/developer/game/publish/v1/getOnlineVersion"));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    //连接服务
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    OutputStream out = connection.getOutputStream();
                    // The JSON envelope holds account, timestamp, method and sign, plus a bizParam
                    // object with the package name, Android release and device model.
                    JSONObject json = new JSONObject();
                    json.put("account","");
                    json.put("timestamp",System.currentTimeMillis());
                    json.put("method","getOnlineVersion");
                    json.put("sign","getOnlineVersion");

                    JSONObject param = new JSONObject();
                    param.put("packageName","com.wbssg.wbssg.vivo");
                    param.put("androidVersion",Build.VERSION.RELEASE);
                    param.put("model",Build.MODEL);
                    json.put("bizParam",param);

                    Log.i("json",json.toString());
                    // Sent as a single form field, dataStr=<URL-encoded JSON>; the encoded text is
                    // ASCII, so getBytes without a charset gives the same bytes.
                    out.write(("dataStr=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes());
                    //获得服务器响应的结果和状态码
                    int responseCode = connection.getResponseCode();
                    // Only a 200 response is read, and only its first line is logged; any other
                    // code passes silently.
                    if (responseCode == HttpURLConnection.HTTP_OK){
                        InputStream input = connection.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(input));
                        String line = in.readLine();
                        Log.i("返回数据：",line);
                        input.close();
                    }
                    out.close();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // disconnect runs on success and on failure alike.
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();


    }



    /**
     * Accept stores show=1 through editor and finishes mActivity; refuse stores nothing and
     * finishes both mActivity and mainActivity.
     */
    public void showUserAgreement(final Activity mActivity){

        agreementDialog = new AlertDialog.Builder(mActivity, ResourceUtil.getStyleId(mActivity, "dialog")).create();
        // The window content is replaced after show, because showing the AlertDialog installs its
        // default layout first and would overwrite an earlier setContentView.
        agreementDialog.show();

        agreementDialog.getWindow().setGravity(Gravity.CENTER);
        agreementDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        agreementDialog.getWindow().setContentView(ResourceUtil.getLayoutId(mActivity, "user_agreement"));
        agreementDialog.setCanceledOnTouchOutside(false);

        //屏蔽返回按钮
        agreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Together with setCanceledOnTouchOutside(false), consuming the back key leaves
                // the two buttons as the only way to close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        Button btnAccept = agreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_accept"));
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接受用户协议
               VivoSdkManager.getInstance().editor.putInt("show",1).commit();
               VivoSdkManager.getInstance().dismissDialog();
               mActivity.finish();
            }
        });



        Button btnRefused = agreementDialog.findViewById(ResourceUtil.getId(mActivity, "btn_refused"));
        btnRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                // Refusing finishes the game activity directly, without hiding the float window or
                // clearing mainActivity as playerExitGame does.
                VivoSdkManager.getInstance().mainActivity.finish();
                VivoSdkManager.getInstance().dismissDialog();
            }
        });

        TextView tvPrivacyTip = agreementDialog.findViewById(ResourceUtil.getId(mActivity, "tv_privacy_tip"));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // user_privacy_tip must be at least 40 characters long, or setSpan below throws
        // IndexOutOfBoundsException.
        builder.append(mActivity.getString(ResourceUtil.getStringId(mActivity, "user_privacy_tip")));

        //构建第一个被点击的内容
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens WebViewActivity with no extras.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                mActivity.startActivity(intent);
            }
        };
        //设置部分文字点击事件
        //注意：此处的34，40是以最初始字符串包括换行等字符为起始的。
        builder.setSpan(clickableSpan1, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyTip.setText(builder);

        //构建第一个颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // Uses the same end-exclusive range as the link, so characters 34 through 39, six in all,
        // turn blue.
        builder.setSpan(colorSpan1, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //当使用了setSpan后一定要调用如下代码，否则点击事件不响应
        tvPrivacyTip.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the colour span is added, so the view shows both spans.
        tvPrivacyTip.setText(builder);
    }

    public void dismissDialog(){
        if (getInstance().agreementDialog != null){
            // Nulling the field makes a repeated call do nothing.
            getInstance().agreementDialog.dismiss();
            getInstance().agreementDialog = null;
        }
    }


}
