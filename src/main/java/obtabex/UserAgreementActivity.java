package obtabex;

/**
 * Holds the user agreement dialog over the game on a first start.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void doInit() {
        VivoSdkManager.getInstance().showUserAgreement(this);
    }
}
