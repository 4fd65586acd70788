/*
 * Shows one banner ad inside a container on a test screen driven by four buttons. Create destroys
 * any previous ad, builds parameters from the banner id and the banner_ad_time setting, and adds
 * the SDK's ad view to the container. Close empties the container and destroys the ad, while the
 * other two buttons only change the container's visibility. Ad events are logged, a failure also
 * shows a toast, and onAdShow additionally logs how long the ad took to appear after create.
 */
package obtabex.banner;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.xc.obtabex.vivo.R;

import obtabex.BaseActivity;
import obtabex.util.FileUtil;
import obtabex.util.SettingSp;

public class BannerTopActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BannerTopActivity";



    private RelativeLayout mRlBannerTop;


    private VivoBannerAd mTopVivoBannerAd;

    /**
     * Read once when the activity is constructed; it is in seconds, and the default of 15 matches
     * the value recover writes.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner_top);
        mRlBannerTop = findViewById(R.id.rl_banner_top);
        findViewById(R.id.btn_create_ad).setOnClickListener(this);
        findViewById(R.id.btn_close_ad).setOnClickListener(this);
        findViewById(R.id.btn_visible_ad).setOnClickListener(this);
        findViewById(R.id.btn_invisible_ad).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_ad:
                closeTopAd();
                showTip("关闭广告");
                break;
            case R.id.btn_create_ad:
                // Closing first destroys the old ad and empties the container, so two ad views
                // never stack.
                closeTopAd();
                displayTopAd();
                showTip("显示广告");
                break;
            case R.id.btn_invisible_ad:
                showTip("隐藏");
                VOpenLog.i(TAG, "invisible ad!!!");
                // Hiding keeps the ad alive, unlike close, which destroys it.
                mRlBannerTop.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_visible_ad:
                showTip("可见");
                VOpenLog.i(TAG, "visible ad !!!");
                mRlBannerTop.setVisibility(View.VISIBLE);
                break;
        }

    }


    private BannerAdParams.Builder getBuilder() {
        // Takes the banner position id from FileUtil and the refresh interval from the field
        // above.
        BannerAdParams.Builder mBuilder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
        mBuilder.setRefreshIntervalSeconds(refreshInterval);
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的 btn_Name");
        mBuilder.setBackUrlInfo(backUrlInfo);
        return mBuilder;
    }

    /**
     * Set when create is pressed; for example, a start at 1000 ms and a show at 1350 ms log 350.
     */
    long startTime;
    private IAdListener mTopIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.e("adkakdkad", (System.currentTimeMillis()-startTime) + "");
            VOpenLog.d(TAG, "onAdShow: Top");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            VOpenLog.d(TAG, "reason: Top" + vivoAdError);
            // Failures are the only event the user sees, as a toast with the error text.
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            VOpenLog.d(TAG, "onAdReady: Top");
        }

        @Override
        public void onAdClick() {
            VOpenLog.d(TAG, "onAdClick: Top");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.d(TAG, "onAdClosed: Top");
        }

    };


    private void displayTopAd() {
        startTime = System.currentTimeMillis();
        // The container stays GONE after this method; only the visible button sets it back to
        // VISIBLE.
        mRlBannerTop.setVisibility(View.GONE);

        BannerAdParams mTopParams = getBuilder().build();
        mTopVivoBannerAd = new VivoBannerAd(this, mTopParams, mTopIAdListener);
        View adView = mTopVivoBannerAd.getAdView();
        // A null view is skipped, which leaves the container empty.
        if (adView != null) {
            mRlBannerTop.addView(adView);
        }
    }


    private void closeTopAd() {
        mRlBannerTop.setVisibility(View.INVISIBLE);
        mRlBannerTop.removeAllViews();

        // The null check covers a close before any ad was created, such as the first create press.
        if (mTopVivoBannerAd != null) {
            mTopVivoBannerAd.destroy();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad when the screen is destroyed.
        closeTopAd();
    }
}
