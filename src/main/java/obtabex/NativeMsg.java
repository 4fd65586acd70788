package obtabex;

/**
 * Names of the messages sent to the game's JavaScript.
 */
public class NativeMsg {
    public static final String platformCode = "platformCode";
}
