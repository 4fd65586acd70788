package obtabex.util;

/**
 * Gives the banner screens the ad placement id that VivoSdkManager.recover stores in SettingSp.
 */
public class FileUtil {
    private static FileUtil ins;

    public static FileUtil from() {
        if (ins == null) {
            ins = new FileUtil();
        }
        return ins;
    }

    public String getBannerId() {
        return SettingSp.getInstance().getString("banner_position_id", "");
    }
}
