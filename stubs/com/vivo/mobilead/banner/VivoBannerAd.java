// Stand-in for the vivo ad SDK, not the real library: only what this app calls.
// No ad is fetched: a placement id gives a plain placeholder bar, shown again every refresh interval.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAdListener listener;
    private final long refreshMillis;
    private TextView adView;

    /**
     * On each refresh interval the stub only repeats onAdShow for the same placeholder, where the
     * real SDK loads a new ad. An interval of 0 or less shows once.
     */
    private final Runnable show = new Runnable() {
        @Override
        public void run() {
            listener.onAdShow();
            if (refreshMillis > 0) {
                handler.postDelayed(this, refreshMillis);
            }
        }
    };

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener adListener) {
        listener = adListener;
        refreshMillis = params.builder.refreshIntervalSeconds * 1000L;
        if (TextUtils.isEmpty(params.builder.positionId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new VivoAdError(402, "position id is empty"));
                }
            });
            return;
        }
        adView = new TextView(activity);
        adView.setText("Banner " + params.builder.positionId);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.parseColor("#1565C0"));
        adView.setGravity(Gravity.CENTER);
        adView.setPadding(0, 40, 0, 40);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                show.run();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
