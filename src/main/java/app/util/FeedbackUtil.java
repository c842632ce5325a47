package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.zy.click.App.MyApp;
import com.zy.click.R;

import app.overlay.service.AccessibilityController;

/**
 * Vibrate and play sound Tool Class
 */
public class FeedbackUtil {

    /**
     * vibrator and the players are created lazily from the first caller's context and then reused
     * for every later call.
     */
    private static Vibrator vibrator;
    private static Vibrator vibratorAlt;
    private static MediaPlayer clickPlayer;
    private static MediaPlayer pointSoundPlayer;

    private static MediaPlayer spareMediaPlayer;


    /**
     * Vibrate the phone for a short time to inform the user
     */
    public static void vibrateBriefly(Context context) {
        try {
            // Skipped when isCloseAllVibrate is set. vibratePattern, vibrateFor and
            // vibrateAndPlayPoint ignore that setting.
            if (!AccessibilityController.isCloseAllVibrate(MyApp.getContext())) {
                if (vibrator == null) {
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                }
                vibrator.vibrate(30);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrate the phone once following a fixed on/off pattern, without repeating.
     */
    public static void vibratePattern(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // The first value is the delay: wait 500 ms, buzz 300, wait 500, buzz 300, about 1.6 s
            // in all. -1 means no repeat.
            vibrator.vibrate(new long[]{500, 300, 500, 300}, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrate the phone for a short time to inform the user of some info.
     * The vibration time is a little longer than vibrateBriefly(Context).
     */
    public static void vibrateTick(Context context) {
        try {
            if (!AccessibilityController.isCloseAllVibrate(MyApp.getContext())) {
                if (vibrator == null) {
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                }
                vibrator.vibrate(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context  Context of phone
     * @param duration durantion of the vibration
     */
    public static void vibrateFor(Context context, int duration) {
        try {
            // Uses its own cached Vibrator, separate from the one shared by the other methods.
            if (vibratorAlt == null) {
                vibratorAlt = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibratorAlt.vibrate(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * play the sound of point
     */
    public static void playPointSound(Context context) {
        try {
            // The point sound is gated by the same vibration switch.
            if (!AccessibilityController.isCloseAllVibrate(MyApp.getContext())) {
                if (pointSoundPlayer == null) {
                    // MediaPlayer.create returns null when it fails. The start call then throws
                    // and is caught.
                    pointSoundPlayer = MediaPlayer.create(context, R.raw.pointsound);
                }
                pointSoundPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrate and play the sound at the same time, unless vibration is turned off.
     */
    public static void vibrateAndPlayClick(Context context) {
        if (!AccessibilityController.isCloseAllVibrate(MyApp.getContext())) {
            try {
                if (vibrator == null) {
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                }
                vibrator.vibrate(80);
                // clickPlayer plays the same pointsound resource as pointSoundPlayer, but through
                // its own player, so both can sound at once.
                if (clickPlayer == null) {
                    clickPlayer = MediaPlayer.create(context, R.raw.pointsound);
                }
                clickPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Vibrate and play the sound of point at the same time, always.
     */
    public static void vibrateAndPlayPoint(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if (pointSoundPlayer == null) {
                pointSoundPlayer = MediaPlayer.create(context, R.raw.pointsound);
            }
            pointSoundPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
