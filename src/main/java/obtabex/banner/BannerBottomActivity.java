/*
 * Shows one banner ad inside a container on a test screen driven by four buttons. Create destroys
 * any previous ad, builds parameters from the banner id and the banner_ad_time setting, and adds
 * the SDK's ad view to the container. Close empties the container and destroys the ad, while the
 * other two buttons only change the container's visibility. Ad events are only logged, except
 * failures, which also show a toast, and onDestroy closes the ad when the screen goes away.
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

public class BannerBottomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This screen logs under the same tag as the top screen; its messages end in "Bottom" to tell
     * them apart.
     */
    private static final String TAG = "BannerTopActivity";

    private RelativeLayout mRlBannerBottom;

    private VivoBannerAd mBottomVivoBannerAd;

    /**
     * Read once when the activity is constructed; it is in seconds, and the default of 15 matches
     * the value recover writes.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time", 15);

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner_bottom);
        mRlBannerBottom = findViewById(R.id.rl_banner_bottom);
        findViewById(R.id.btn_create_ad).setOnClickListener(this);
        findViewById(R.id.btn_close_ad).setOnClickListener(this);
        findViewById(R.id.btn_visible_ad).setOnClickListener(this);
        findViewById(R.id.btn_invisible_ad).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_ad:
                closeBottomAd();
                showTip("关闭广告");
                break;
            case R.id.btn_create_ad:
                // Closing first destroys the old ad and empties the container, so two ad views
                // never stack.
                closeBottomAd();
                displayBottomAd();
                showTip("显示广告");
                break;
            case R.id.btn_invisible_ad:
                showTip("隐藏");
                VOpenLog.i(TAG, "invisible ad!!!");
                // Hiding keeps the ad alive, unlike close, which destroys it.
                mRlBannerBottom.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_visible_ad:
                showTip("可见");
                VOpenLog.i(TAG, "visible ad !!!");
                mRlBannerBottom.setVisibility(View.VISIBLE);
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


    private IAdListener mBottomIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.d(TAG, "onAdShow: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            VOpenLog.d(TAG, "reason: Bottom" + vivoAdError);
            // Failures are the only event the user sees, as a toast with the error text.
            showTip(vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            VOpenLog.d(TAG, "onAdReady: Bottom");
        }

        @Override
        public void onAdClick() {
            VOpenLog.d(TAG, "onAdClick: Bottom");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.d(TAG, "onAdClosed: Bottom");
        }


    };


    private void displayBottomAd() {
        // The container stays GONE after this method; only the visible button sets it back to
        // VISIBLE.
        mRlBannerBottom.setVisibility(View.GONE);

        BannerAdParams mBottomParams = getBuilder().build();
        mBottomVivoBannerAd = new VivoBannerAd(this, mBottomParams, mBottomIAdListener);
        View adView = mBottomVivoBannerAd.getAdView();
        // A null view is skipped, which leaves the container empty.
        if (adView != null) {
            mRlBannerBottom.addView(adView);
        }
    }


    private void closeBottomAd() {
        mRlBannerBottom.setVisibility(View.INVISIBLE);
        mRlBannerBottom.removeAllViews();

        // The null check covers a close before any ad was created, such as the first create press.
        if (mBottomVivoBannerAd != null) {
            mBottomVivoBannerAd.destroy();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad when the screen is destroyed.
        closeBottomAd();
    }
}
