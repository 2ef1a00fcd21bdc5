/*
 * Analytics event name strings; splashScreenVisibleEvent is built from splashScreenEvent and reads
 * Splash Screen Visible.
 */
package all.messenger.video.util;

public class EventNames {
    public static String splashScreenEvent = "Splash Screen";
    public static String remoteAdsEvent= "Remote Ads";
    public static String splashScreenVisibleEvent=splashScreenEvent + " Visible";
    public static String splashAdVisibleEvent= "Splash Ad Visible";
    public static String notificationsEvent= "Notifications";
}
