/*
 * Holds the string constants that name every voice intent, each equal to an IntentID value in one
 * of the two JSON rule tables in IntentRules, plus the two group codes those tables use. Code
 * comparing a matched rule's id or group against these constants depends on the strings agreeing
 * character for character.
 */
package voice.intent;

/**
 * Each constant's value is the literal id from a rule table, so changing a value here without
 * changing the matching table entry breaks the link between them.
 */
public class IntentIds {
    public static final String APP_CLOSE_ID = "app_close";
    public static final String APP_OPEN_ID = "app_open";
    public static final String BLUETOOTH_OFF_ID = "bluetooth_off";
    public static final String BLUETOOTH_ON_ID = "bluetooth_on";
    public static final String CALL_ID = "call";
    public static final String DATA_OFF_ID = "data_off";
    public static final String DATA_ON_ID = "data_on";
    public static final String DATE_SETTING_ID = "date_setting";
    public static final String FLY_OFF_ID = "fly_off";
    public static final String FLY_ON_ID = "fly_on";
    public static final String GPS_OFF_ID = "gps_off";
    public static final String GPS_ON_ID = "gps_on";
    public static final String LANGUAGE_SETTING_ID = "language_setting";
    public static final String LIGHT_OFF_ID = "light_off";
    public static final String LIGHT_ON_ID = "light_on";
    public static final String MODEL_QUIET_ID = "model_quiet";
    public static final String MODEL_VIBRATE_ID = "model_vibrate";
    public static final String MODEL_VOICE_ID = "model_voice";
    public static final String NFC_OFF_ID = "nfc_off";
    public static final String NFC_ON_ID = "nfc_on";
    public static final String PHONE_SETTING_ID = "phone_setting";
    public static final String SCREEN_ADD_ID = "screen_add";
    public static final String SCREEN_CUTDOWN_ID = "screen_cutdown";
    public static final String SCREEN_MAX_ID = "screen_max";
    public static final String SCREEN_MIN_ID = "screen_min";
    public static final String SCREEN_VALUE_ID = "screen_value";
    public static final String SEND_MSG_ID = "send_msg";
    /**
     * The device table's rule for this id matches 截屏 or 截图, which overlaps with the voice table's
     * rule for VOICE_SHORTCUT_ID.
     */
    public static final String SHORTCUT_ID = "shortcut";
    public static final String SYSTEM_SETTING_ID = "system_setting";
    public static final String VOLUME_ADD_ID = "volume_add";
    public static final String VOLUME_CUTDOWN_ID = "volume_cutdown";
    public static final String VOLUME_MAX_ID = "volume_max";
    public static final String VOLUME_MIN_ID = "volume_min";
    /**
     * The value is the exact IntentID of the catch-all volume rule in the device table, so
     * comparisons must use this constant rather than a string typed again from the field name.
     */
    public static final String VOLUME_VALUE_ID = "vlume_value";
    public static final String WEB_SETTING_ID = "web_setting";
    public static final String WIFI_OFF_ID = "wifi_off";
    public static final String WIFI_ON_ID = "wifi_on";
    public static final String WIFI_SOURCE_OFF_ID = "wifi_source_off";
    public static final String WIFI_SOURCE_ON_ID = "wifi_source_on";
    public static final String VOICE_BACK_ID = "voice_back";
    /**
     * The four swipe ids spell "swip", as the voice table's IntentID values do.
     */
    public static final String VOICE_SWIPE_DOWN_ID = "voice_swip_down";
    public static final String VOICE_HOME_ID = "voice_home";
    public static final String VOICE_SWIPE_LEFT_ID = "voice_swip_left";
    public static final String VOICE_NOTIC_ID = "voice_notic";
    public static final String VOICE_REBOOT_ID = "voice_reboot";
    public static final String VOICE_RECENT_ID = "voice_recent";
    public static final String VOICE_SWIPE_RIGHT_ID = "voice_swip_right";
    public static final String VOICE_SHORTCUT_ID = "voice_shortcut";
    public static final String VOICE_TEXT_ID = "voice_text";
    public static final String VOICE_SWIPE_UP_ID = "voice_swip_up";

    /**
     * Equals the IntentGroup of every entry in the device table.
     */
    public static final String GROUP_DEVICE = "3";
    /**
     * Equals the IntentGroup of every entry in the voice table.
     */
    public static final String GROUP_VOICE = "4";
}
