/*
 * A menu screen: doInit loads its layout, and its three click handlers open the top, valid and
 * bottom banner screens through BaseActivity.startActivity.
 */
package obtabex.banner;

import android.view.View;

import com.xc.obtabex.vivo.R;

import obtabex.BaseActivity;

public class BannerActivity extends BaseActivity {


    @Override
    protected void doInit() {
        setContentView(R.layout.activity_banner);

    }

    public void topClick(View v) {
        startActivity(BannerTopActivity.class);
    }

    public void validClick(View v) {
        startActivity(BannerValidActivity.class);
    }

    public void bottomClick(View v) {
        startActivity(BannerBottomActivity.class);
    }

}
