/*
 * Opens one banner as soon as the screen is created. The banner's placement id comes from
 * SettingSp through FileUtil, and its refresh interval from SettingSp, 15 seconds by default. Its
 * view goes straight into rl_banner_valid. The listener logs each ad event with "Valid" in the
 * message and also shows a failure as a toast. onDestroy destroys the ad, which stops any further
 * shows.
 */
package obtabex.banner;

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

/**
 * Shows one banner as soon as it opens and releases it when it closes.
 */
public class BannerValidActivity extends BaseActivity {
    private static final String TAG = "BannerValidActivity";

    private VivoBannerAd mVivoBannerAd;

    /**
     * This is read when the activity object is constructed, before onCreate, so SettingSp must
     * already have been bound by MainActivity.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner_valid);
        RelativeLayout rlBanner = findViewById(R.id.rl_banner_valid);

        BannerAdParams.Builder builder = new BannerAdParams.Builder(FileUtil.from().getBannerId());
        builder.setRefreshIntervalSeconds(refreshInterval);
        builder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        mVivoBannerAd = new VivoBannerAd(this, builder.build(), mIAdListener);
        View adView = mVivoBannerAd.getAdView();
        // An ad that gives no view adds nothing, and its failure shows up through onAdFailed
        // instead.
        if (adView != null) {
            rlBanner.addView(adView);
        }
    }

    private IAdListener mIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.d(TAG, "onAdShow: Valid");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            VOpenLog.d(TAG, "reason: Valid" + vivoAdError);
            // The error text becomes a toast, and the banner tests check that it starts with
            // "VivoAdError".
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            VOpenLog.d(TAG, "onAdReady: Valid");
        }

        @Override
        public void onAdClick() {
            VOpenLog.d(TAG, "onAdClick: Valid");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.d(TAG, "onAdClosed: Valid");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the ad ends its refresh cycle: after this, 30 seconds of main-loop time add
        // no "onAdShow: Valid" log.
        mVivoBannerAd.destroy();
    }
}
