package videocall.chat.guide.locationonmap.number;

/**
 * Process-wide buffer that CustomPreference.saveArrayList appends to and then stores.
 */
public class Glob {

    public static String tempstring = "";
}
