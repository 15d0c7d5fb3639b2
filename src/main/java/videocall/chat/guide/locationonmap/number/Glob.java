package videocall.chat.guide.locationonmap.number;

/**
 * The history string that CustomPreference.saveArrayList last stored.
 */
public class Glob {

    public static String tempstring = "";
}
