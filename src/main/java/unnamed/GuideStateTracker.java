/*
 * Static record of whether a guide is showing and which kind it is; stop clears it only when both
 * flags match the last start, so closing a different guide leaves it set, and a second start
 * simply overwrites the first.
 */
package unnamed;

/**
 * Keeps which permission guide is on screen: set when a guide opens, cleared when that same guide
 * closes.
 */
public class GuideStateTracker {
    private static boolean sShowing;
    private static boolean sNotice;
    private static boolean sIconIn;

    public static void start(boolean notice, boolean iconIn) {
        sShowing = true;
        sNotice = notice;
        sIconIn = iconIn;
    }

    public static void stop(boolean notice, boolean iconIn) {
        if (sShowing && sNotice == notice && sIconIn == iconIn) {
            sShowing = false;
        }
    }
}
