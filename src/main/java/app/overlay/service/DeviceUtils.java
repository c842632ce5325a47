/*
 * Wraps Android system services and intents behind one eagerly created singleton, so callers can
 * change device state, open settings screens and start other apps with a single call that takes a
 * Context. Most launcher methods build an Intent into the shared currentIntent field and add
 * FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start it. Most of them also print or
 * swallow any exception, so a missing handler leaves the device unchanged instead of crashing the
 * caller. Device-state methods call AudioManager, Settings.System, PowerManager, KeyguardManager
 * and similar services directly, and a few reach hidden framework methods by reflection. The
 * vibrator, the text-to-speech engine and the flashlight helper are created on first use and then
 * reused through the singleton.
 */
package app.overlay.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneNumberUtils;
import android.view.WindowManager;

import com.zy.click.Util.FlashUtils;


import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

	/**
	 * Created when the class loads; together with the private constructor, this means getInstance
	 * returns this one object, so every caller shares the cached instance fields below.
	 */
	private static final DeviceUtils instance = new DeviceUtils();
	/**
	 * Set by vibrate on its first call and cancelled by stopAlerts; while it is still null,
	 * stopAlerts skips it.
	 */
	private Vibrator vibrator;
	private static Vibrator globalVibrator;
	/**
	 * Built once by speak and reused afterwards; the init listener reads this field rather than a
	 * local, so the engine it configures is the same one that later calls reuse.
	 */
	private TextToSpeech tts;

	private static MediaPlayer mediaPlayer;

	private static MediaPlayer soundPlayer;
	/**
	 * Created by turnFlashOn or turnFlashOff from whichever context arrives first, then reused by
	 * both methods whatever context later calls pass.
	 */
	private FlashUtils flashUtils;
	/**
	 * Holds the last Intent built by any launcher method; each call overwrites it, and within this
	 * class it is read only by the method that has just set it.
	 */
	private Intent currentIntent;

	/*
	 * NFC未开启时跳转NFC设置
	 */
	private void openNfcSettingsIfDisabled(Context context) {
		try {
			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
			// A null adapter means the device has no NFC hardware, so nothing opens; the settings
			// screen opens only when NFC exists and is switched off.
			if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
				context.startActivity(new Intent("android.settings.NFC_SETTINGS"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 安装指定路径的apk
	 */
	public static void installApk(Context context, String filePath) {
		try {
			// Wraps the path in a file: URI typed as a package archive so that the system
			// installer handles it; any exception from building or starting the intent ends in the
			// empty catch, with no signal to the caller.
			File file = new File(filePath);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception e) {}
	}

	/*
	 * 判断是否开启了自动亮度
	 */
	public static boolean isAutoBrightness(Context context) {
		try {
			// Returns true only when the stored mode equals the automatic constant; if the key has
			// never been written, getInt throws and the catch reports false.
			return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 关闭自动亮度后设置屏幕亮度
	 */
	public static void setBrightness(Context context, int brightness) {
		// Automatic mode is switched off first so that the manual value written next is the one
		// the display follows. The value is passed through without clamping, and notifyChange
		// tells observers of the screen_brightness URI that it changed. Writing Settings.System
		// needs the grant that openManageWriteSettings sends the user to.
		disableAutoBrightness(context);
		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = Settings.System.getUriFor("screen_brightness");
		Settings.System.putInt(contentResolver, "screen_brightness", brightness);
		contentResolver.notifyChange(uri, null);
	}

	/**
	 * Builds the mailto: URI by plain concatenation, so the address is not encoded; ACTION_SENDTO
	 * with that scheme narrows the handlers to apps that accept mail.
	 */
	private void composeEmail(Context context, String to, String subject, String content) {
		try {
			this.currentIntent = new Intent(Intent.ACTION_SENDTO);
			this.currentIntent.setData(Uri.parse("mailto:" + to));
			this.currentIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			this.currentIntent.putExtra(Intent.EXTRA_TEXT, content);
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 开启自动亮度
	 */
	public static void enableAutoBrightness(Context context) {
		// Writes the system-wide mode key; no catch surrounds it, so a refused write reaches the
		// caller, as in disableAutoBrightness.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/*
	 * 关闭自动亮度
	 */
	public static void disableAutoBrightness(Context context) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 唯一单例入口，外部统一从这里取
	 */
	public static DeviceUtils getInstance() {
		return instance;
	}

	public void openMemoryCardSettings(Context context) {
		try {
			currentIntent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openAccessibilitySettings(Context context) {
		try {
			currentIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openManageWriteSettings(Context context) {
		try {
			// The package: URI opens this app's own modify-system-settings page, where the user
			// grants the permission that the brightness setters rely on.
			currentIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + context.getPackageName()));
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openSettings(Context context) {
		try {
			currentIntent = new Intent(Settings.ACTION_SETTINGS);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 判断手机屏幕是否是竖屏
	 */
	public boolean isPortrait(Context context) {
		// 获取手机屏幕方向
		int angle = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		// getRotation returns Surface.ROTATION_* values, where 1 and 3 are the 90 and 270 degree
		// turns; every other value, including 0 and 180, counts as portrait, so the result
		// reflects rotation from the natural orientation.
		if (angle != 1 && angle != 3) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 静音模式不响铃，不震动
	 */
	public void setSilentMode(Context context) {
		// Sets the ringer to silent and turns vibration off for both the ringer and notification
		// types; setNormalMode and setVibrateMode set the same three values with other constants.
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
	}

	/*
	 * 传入包名，启动应用
	 */
	public void launchApp(Context context, String appPackageName, boolean clearTask) {
		try {
			// getLaunchIntentForPackage returns null for a package with no launcher entry;
			// addFlags then throws, the empty catch swallows it, and nothing starts.
			// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK, which is why both
			// are added when clearTask is true.
			this.currentIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
			if (clearTask) this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
			else this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(this.currentIntent);
		} catch (Exception e) {}
	}

	/*
	 * 打开手电筒
	 */
	public void turnFlashOn(Context context) {
		// Creates the helper on the first flash call and keeps it, so later calls with a different
		// context still use the first one.
		if (this.flashUtils == null)this.flashUtils = new FlashUtils(context);
		this.flashUtils.turnOn();
	}

	/*
	 * 打开网址
	 */
	public void openUrl(Context context, String url) {
		try {
			this.currentIntent = new Intent(Intent.ACTION_VIEW);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Uri.parse does not validate the string, so a malformed URL only fails when no
			// activity matches it, and that exception is printed here.
			this.currentIntent.setData(Uri.parse(url));
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 通过支付宝协议打开指定页面
	 */
	public void openAlipayScanner(Context context) {
		try {
			// Each of these launchers builds a VIEW intent on a fixed custom-scheme URI; if no
			// installed app handles the scheme, startActivity throws and the empty catch hides it.
			currentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=20000123"));
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(currentIntent);
		} catch (Exception e) {}
	}

	/*
	 * 通过支付宝协议打开指定页面
	 */
	public void openAlipayPayment(Context context) {
		try {
			currentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=10000007"));
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(currentIntent);
		} catch (Exception e) {}
	}

	/*
	 * 正常模式，响铃并震动
	 */
	public void setNormalMode(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
	}

	/*
	 * 发邮件
	 */
	public void sendEmail(Context context, String to, String subject, String content) {
		try {
			// Same steps as composeEmail, but reachable from outside the class; the address goes
			// into the URI unencoded.
			this.currentIntent = new Intent(Intent.ACTION_SENDTO);
			this.currentIntent.setData(Uri.parse(new StringBuilder().append("mailto:").append(to).toString()));
			this.currentIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			this.currentIntent.putExtra(Intent.EXTRA_TEXT, content);
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 发短信
	 */
	public void sendSms(Context context, String phoneNumber, String content) {
		// Only spaces are removed before validation, for example "12 34 56" becomes "123456". An
		// input that isGlobalPhoneNumber rejects sends nothing, without any signal. A null number
		// throws at replaceAll, and there is no catch here, so a failed start also reaches the
		// caller.
		String phoneNumberTrimmed = phoneNumber.replaceAll(" ", "");
		if(PhoneNumberUtils.isGlobalPhoneNumber(phoneNumberTrimmed)){
			currentIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumberTrimmed));
			currentIntent.putExtra("sms_body", content);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(currentIntent);
		}
	}

	/*
	 * 写剪切板
	 */
	public void copyToClipboard(Context context, String text) {
		((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
	}

	/*
	 * 文字转语音播报
	 */
	public void speak(final Context context, final String word) {
		try {
			if (this.tts == null) {

				this.tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

					@Override
					public void onInit(int status) {
						if (status == TextToSpeech.SUCCESS) {
							// Locale.CHINA is applied before the first word is spoken, and the
							// result of setLanguage is ignored.
							tts.setLanguage(Locale.CHINA);
							// The first word, asked for before the engine was ready, is spoken now.
							tts.speak(word, TextToSpeech.QUEUE_ADD, null);
						}
					}

				});
			}
			// The engine starts asynchronously, so on the first call this runs before onInit and the
			// engine drops it; onInit speaks that word. QUEUE_ADD appends instead of cutting off
			// earlier utterances.
			this.tts.speak(word, TextToSpeech.QUEUE_ADD, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止全局震动器和播放器
	 */
	public void stopAlerts() {
		try {
			// Cancels the vibrator cached by vibrate, if any, and pauses the shared player; a
			// failure on either is printed and does not reach the caller.
			if (vibrator != null) vibrator.cancel();
			if (mediaPlayer != null) mediaPlayer.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 传入包名，杀后台进程
	 */
	public void killAppProcess(Context context, String processName) {
		// Walks the running-process list and passes the pid of each process whose name matches
		// exactly to killProcess; a name with no match does nothing.
		for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
			if (process.processName.equals(processName)) {
				android.os.Process.killProcess(process.pid);
			}
		}
	}

	/*
	 * 根据传进来的qq号，用mqqwpa协议拉起该好友的聊天窗口
	 */
	public void openQqChat(Context context, String qq) {
		try {
			// Appends the given number to a fixed custom-scheme chat URI without encoding it; if
			// no app handles the scheme, the exception is printed.
			currentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder().append("mqqwpa://im/chat?chat_type=wpa&uin=").append(qq).toString()));
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 打开百度页面
	 */
	public void openBaiduSite(Context context) {
		try {
			this.currentIntent = new Intent(Intent.ACTION_VIEW);
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Opens a fixed web address in whatever app handles http VIEW intents.
			this.currentIntent.setData(Uri.parse("http://baidu.com"));
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPackageInstalled(Context context, String packageName) {
		// Flag 0 asks for bare package records, which is enough to compare names; the scan is
		// linear, returns at the first exact match, and returns false for a null list.
		List<PackageInfo> installedPackagesInts = context.getPackageManager().getInstalledPackages(0);
		if(installedPackagesInts != null){
			int isize = installedPackagesInts.size();
			for(int i=0; i< isize; i++){
				PackageInfo packageInfo = installedPackagesInts.get(i);
				String name = packageInfo.packageName;
				if(name.equals(packageName)){
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * 打开百度翻译
	 */
	public void openBaiduTranslate(Context context) {
		try {
			this.currentIntent = new Intent(Intent.ACTION_VIEW);
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Same pattern as openBaiduSite with another fixed web address.
			this.currentIntent.setData(Uri.parse("http://fanyi.baidu.com/?aldtype=16047#auto/zh"));
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 关闭手电筒
	 */
	public void turnFlashOff(Context context) {
		// Shares the lazily created helper with turnFlashOn, so switching the flash off reaches
		// the same object that switched it on.
		if (this.flashUtils == null)this.flashUtils = new FlashUtils(context);
		this.flashUtils.turnOff();
	}

	/*
	 * 打开微信扫一扫
	 */
	public void openWeChatScanner(Context context) {

		try {
			// Launches a fixed package with an extra boolean added to its launch intent; if that
			// package is not installed, the null intent makes putExtra throw, and the empty catch
			// swallows it.
			currentIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
			currentIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(currentIntent);
		} catch (Exception e) {}
	}

	/*
	 * 打电话
	 */
	public void call(Context context, String phoneNumber) {
		try {
			// ACTION_CALL dials straight away instead of showing the dialer and needs the
			// CALL_PHONE permission; without it, the SecurityException is printed and no call
			// starts.
			this.currentIntent = new Intent(Intent.ACTION_CALL);
			this.currentIntent.setData(Uri.parse(new StringBuilder().append("tel:").append(phoneNumber).toString()));
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 反射，收起状态栏
	 */
	public void collapseStatusBar(Context context) {
		try {
			Object statusBarService = context.getSystemService("statusbar");
			Method collapse;
			// The panel-collapsing method is named collapse up to API 16 and collapsePanels
			// afterwards; both are looked up by name on the service's runtime class and invoked
			// with no arguments.
			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarService.getClass().getMethod("collapse");
			} else {
				collapse = statusBarService.getClass().getMethod("collapsePanels");
			}
			collapse.invoke(statusBarService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 通过支付宝协议打开指定页面
	 */
	public void openAlipayService(Context context) {
		try {
			// Same custom-scheme launcher as openAlipayScanner with a different fixed page
			// parameter.
			currentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=20000056"));
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(currentIntent);
		} catch (Exception e) {}
	}

	/*
	 * 打开或关闭蓝牙
	 */
	public void setBluetoothEnabled(Context context, boolean enable) {
		// enable and disable switch the radio directly, without asking the user; no try surrounds
		// them, so a refusal reaches the caller.
		BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (adapter == null) {//没有蓝牙硬件
			return;
		}
		if (enable) {
			adapter.enable();//打开蓝牙
		} else {
			adapter.disable();//关闭蓝牙
		}
	}

	/*
	 * 卸载程序
	 */
	public void uninstallApp(Context context, String packageName) {
		try {
			// The DELETE action with a package: URI makes the system show its uninstall
			// confirmation for that package; no NEW_TASK flag is added here.
			context.startActivity(new Intent("android.intent.action.DELETE", Uri.fromParts("package", packageName, null)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 反射，打开或关闭移动数据
	 */
	public void setMobileDataEnabled(Context context, boolean enabled) {
		try {
			ConnectivityManager conMgr = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
			// Calls the hidden setMobileDataEnabled(boolean) by reflection; if the method is
			// missing or refuses the caller, the exception is printed and the data state stays as
			// it was.
			conMgr.getClass().getMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE}).invoke(conMgr, new Object[]{enabled});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 根据参数，执行震动
	 */
	public void vibrate(Context context, int milliseconds) {
		try {
			// The service is fetched once and cached in the field that stopAlerts cancels; the int
			// duration widens to the long that vibrate takes.
			if (this.vibrator == null) {
				this.vibrator = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
			}
			this.vibrator.vibrate(milliseconds);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 调整系统音量
	 */
	public void setVolume(Context context, int volume) {
		// The percentage is clamped to 0..100 and then scaled to the music stream's own range with
		// integer division. For example, 50 with a maximum of 15 gives 750 / 100 = 7. FLAG_SHOW_UI
		// makes the system show its volume panel.
		if (volume < 0) {
			volume = 0;
		}
		if (volume > 100) {
			volume = 100;
		}
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int adjustVolume = volume * maxVolume/100;
		if (adjustVolume >= maxVolume) {
			adjustVolume = maxVolume;
		}
		if (adjustVolume <= 0) {
			adjustVolume = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, adjustVolume, AudioManager.FLAG_SHOW_UI);
	}

	/*
	 * 震动模式
	 */
	public void setVibrateMode(Context context) {
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
	}

	/*
	 * 打开或关闭WiFi
	 */
	public void setWifiEnabled(Context context,boolean enabled) {
		((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(enabled);
	}

	/*
	 * 唤醒屏幕
	 */
	public void wakeUpScreen(Context context) {
		try {
			// Runs unlockScreen first, then takes its own bright wake lock, acquiring it only
			// while the screen is still off.
			unlockScreen(context);
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("");
			if (!powerManager.isScreenOn()) {
				// The lock only wakes the screen: like unlockScreen's, it lets go after 10000 ms.
				wakeLock.acquire(10000);
			}
			// isDeviceLocked exists only from API 22, so older devices stop after the wake step.
			if (Build.VERSION.SDK_INT < 22) {
				return;
			}
			// When the device is locked it releases the wake lock; otherwise, if the keyguard is
			// still showing, it disables the keyguard through the lock created above.
			if (keyguardManager.isDeviceLocked()) {
				wakeLock.release();
			} else if (keyguardManager.inKeyguardRestrictedInputMode()) {
				lock.disableKeyguard();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 反射，下滑状态栏
	 */
	public void expandStatusBar(Context context) {
		// Returns early when the service is not available. The expand method is resolved on the
		// StatusBarManager class by name: expand up to API 16, expandSettingsPanel afterwards.
		Object statusBarService = context.getSystemService("statusbar");
		if (statusBarService == null) return;
		try {
			Class<?> service = Class.forName("android.app.StatusBarManager");
			Method expand;
			if (Build.VERSION.SDK_INT <= 16) {
				expand = service.getMethod("expand");
			} else {
				expand = service.getMethod("expandSettingsPanel");
			}
			expand.setAccessible(true);
			expand.invoke(statusBarService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 解锁屏幕
	 */
	public void unlockScreen(Context context) {
		// Only an off screen is woken: ACQUIRE_CAUSES_WAKEUP turns it on at acquire time, and the
		// lock is released straight away instead of waiting out the 10000 ms timeout.
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (!powerManager.isScreenOn()) {
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			//申请设备电源锁
			wakeLock.acquire(10000);
			//释放设备电源锁
			wakeLock.release();
		}
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// Each call creates a new keyguard lock tagged "unLock" and applies the re-enable and
		// disable calls to that lock only.
		KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
		//重新启用手机自身的锁屏系统
		keyguardLock.reenableKeyguard();
		//禁用手机自身的锁屏系统
		keyguardLock.disableKeyguard();
	}

	/*
	 * 读剪切板
	 */
	public String getClipboardText(Context context) {
		// Returns the text of the first item of the primary clip; an empty clipboard or a non-text
		// item throws, and the exception reaches the caller.
		return ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/*
	 * 无障碍设置
	 */
	public void openAccessibilitySettingsNewTask(Context context) {
		try {
			this.currentIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openAccessibilitySettingsClearTop(Context context) {
		try {
			this.currentIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			// Same screen as openAccessibilitySettingsNewTask, with CLEAR_TOP added so that an
			// existing instance in the task is reused instead of stacked.
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 悬浮窗设置
	 */
	public void openOverlaySettings(Context context) {
		try {
			// Opens this app's draw-over-other-apps permission page; unlike
			// openOverlaySettingsNewTask, no NEW_TASK flag is added, so it expects a context such
			// as an activity.
			Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
			intent.setData(Uri.parse("package:" + context.getPackageName()));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openOverlaySettingsNewTask(Context context) {
		try {
			this.currentIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.currentIntent.setData(Uri.parse("package:" + context.getPackageName()));
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 通知栏设置
	 */
	public void openNotificationSettings(Context context) {
		try {
			this.currentIntent = new Intent();
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Exactly one of the three branches matches any SDK level. For example, SDK 23 takes
			// the middle branch, which passes the package name and uid as plain extras, while
			// levels below 21 fall back to the app details screen.
			int i = Build.VERSION.SDK_INT;
			if (i >= Build.VERSION_CODES.O) {
				/*android 8.0以上则通过包名直接跳转*/
				this.currentIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
				this.currentIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
			}
			if ((i >= 21) && (i < Build.VERSION_CODES.O)) {
				this.currentIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
				this.currentIntent.putExtra("app_package", context.getPackageName());
				this.currentIntent.putExtra("app_uid", context.getApplicationInfo().uid);
			}
			if (i < 21) {
				this.currentIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				this.currentIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
			}
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openAppInfo(Context context) {
		openAppDetails(context);
	}

	public void openAppDetails(Context context) {
		try {
			this.currentIntent = new Intent();
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			int i = Build.VERSION.SDK_INT;
			// The two conditions cover every SDK level: 9 and above use the standard app details
			// action with a package: URI, and 8 and below name the settings component explicitly.
			if (i >= 9) {
				this.currentIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				this.currentIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
			} else if (i <= 8) {
				this.currentIntent.setAction(Intent.ACTION_VIEW);
				this.currentIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
				this.currentIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
			}
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openAppDetailsFor(Context context, String packageName) {
		try {
			this.currentIntent = new Intent();
			this.currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			int i = Build.VERSION.SDK_INT;
			if (i >= 9) {
				// Same branching as openAppDetails, but for the package name passed in instead of
				// this app's.
				this.currentIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				this.currentIntent.setData(Uri.fromParts("package", packageName, null));
			} else if (i <= 8) {
				this.currentIntent.setAction(Intent.ACTION_VIEW);
				this.currentIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
				this.currentIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
			}
			context.startActivity(this.currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 飞行模式设置
	 */
	public void openAirplaneSettings(Context context) {
		try {
			currentIntent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * NFC设置
	 */
	public void openNfcSettings(Context context) {
		try {
			currentIntent = new Intent("android.settings.NFC_SETTINGS");
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * WIFI设置
	 */
	public void openWifiSettings(Context context) {
		try {
			currentIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 应用程序管理设置
	 */
	public void openAppManager(Context context) {
		try {
			currentIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 设备开发者设置
	 */
	public void openDevelopmentSettings(Context context) {
		try {
			currentIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 飞行模式的设置
	 */
	public void openAirplaneModeSettings(Context context) {
		try {
			currentIntent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
			//如果conetxt不是activity，需要设置flag
			currentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(currentIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 位置信息
	 */
	public void openLocationSettings(Context context) {
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If the location screen cannot be started, the same intent is retried with the general
		// settings action; a failure of that second start is not caught.
		try {
			context.startActivity(intent);
		} catch (Exception ignored) {
			intent.setAction(Settings.ACTION_SETTINGS);
			context.startActivity(intent);
		}
	}

	/**
	 * Private so that the static instance created at class load is the only one.
	 */
	private DeviceUtils () {}
}
