/*
 * Defines the string keys that name each kind of script action, a few integer codes, and the
 * ActionEnum catalog. The catalog maps every action key to its group number, display name,
 * accessibility-service flag, VIP flag, icon resource and help text. Callers hold an action as its
 * key string and turn it back into catalog data through findActionByType or getActionNameByType.
 * Both of these walk ActionEnum.values() in declaration order. Enum constants are single shared
 * instances, so the enum's setters change an entry for every reader in the process.
 */
package com.zy.click.Util;

import com.zy.click.R;

public class Constants {

    /**
     * Most of these strings equal the actionType of one ActionEnum constant, so
     * findActionByType(ZXING_ACTION) yields OTHER_ZXING. VIEW_CLICK, VIEW_INPUT, VIEW_SWITCH and
     * the two ZXING_TYPE_* names match no constant and would give null there.
     */
    public static final String ZXING_ACTION = "c_zxing";
    public static final String PAUSE_ACTION="c_pause";
    public static final String RANDOM_ACTION="if_random";


    public static final String BACK_KEY="key_back";
    public static final String HOME_KEY="key_home";
    public static final String RECENT_KEY="key_recent";

    public static final String RESUME_ACTION="c_resume";
    public static final String SHORTCUT_ACTION="c_shortcut";
    public static final String EXIT_ACTION="c_exit";

    public static final String SWIPE_ACTION="a_swipe";
    public static final String BLUETOOTH_ACTION="c_bluetooth";
    public static final String FLY_ACTION="c_fly";
    public static final String GPRS_ACTION="c_gprs";
    public static final String GPS_ACTION="c_gps";
    public static final String RIGHT_ACTION="c_right";
    public static final String NFC_ACTION="c_nfc";
    public static final String NOTIC_ACTION="c_notic";
    public static final String SCREEN_ACTION="c_screen";
    public static final String VOLUME_ACTION="c_volume";
    public static final String WIFI_ACTION="c_wifi";
    public static final String TEXT_CLICK_ACTION="a_t_click";
    public static final String TEXT_INPUT_ACTION="a_t_input";
    public static final String VIEW_CLICK="view_click";
    public static final String VIEW_INPUT="view_input";
    public static final String VIEW_SWITCH="view_switch";
    /**
     * The CODE_* integers are interleaved with the strings but have no link to ActionEnum, and
     * nothing in this class reads them.
     */
    public final static int CODE_106 = 106;
    public static final String APP_ACTION="a_app";
    public final static int CODE_102 = 102;
    public final static String AUTO_ACTION = "c_auto";
    public final static int CODE_103 = 103;
    public final static String CLICK_ACTION = "a_click";
    public final static int CODE_107 = 107;
    public static final String DELAY_ACTION = "c_delay";
    public final static int CODE_101 = 101;
    public static final String FOR_ACTION = "if_for";
    public final static int CODE_104 = 104;
    public static final String GOTO_ACTION = "if_goto";
    public static final String ZXING_TYPE_AUTO_NAME = "ZXING_TYPE_AUTO";
    public static final String AS_SETTING = "setting_as";
    public static final String ZXING_TYPE_USER_NAME = "ZXING_TYPE_USER";
    public static final String SYSTEM_SETTING = "setting_system";
    public static final String BIGGER_ACTION = "if_big";
    public static final String COLOR_ACTION = "if_color";
    public static final String ID_ACTION = "if_ID";
    public static final String TEXT_ACTION = "if_text";
    public static final String IMG_ACTION = "if_img";
    public static final String WAIT_TEXT_ACTION = "wait_text";
    public static final String WAIT_ID_ACTION = "wait_ID";

    public static final String IMG_CLICK_ACTION = "a_img";

    public static final String LOCK_ACTION = "c_lock";
    public static final String CALL_ACTION = "c_call";
    public static final String OPEN_WEB_ACTION = "c_open_web";
    public static final String QQ_TALK_ACTION = "c_qq_talk";
    public static final String VIBRATE_ACTION = "c_vibrate";
    public static final String VOICE_ACTION = "c_voice";
    public static final String WX_SCAN_ACTION = "c_wx_sao";
    public static final String ZFB_PAY_ACTION = "c_zfb_fu";
    public static final String ZFB_SCAN_ACTION = "c_zfb_sao";
    public static final String ZFB_RECEIVE_ACTION = "c_zfb_shou";



    /**
     * Each constant's arguments run in constructor order: group, key, display name,
     * needs-accessibility flag, VIP flag, icon resource, help text. For example, CLICK is group 1,
     * key "a_click", needs the accessibility service and is not VIP. Every constant here passes
     * false for the VIP flag, and every key is distinct, so a key lookup can match at most one
     * constant.
     */
    public enum ActionEnum{

        //分组  1)基本操作1 2)流程控制2 3）APP操作3 4)系统及其他操作4
        CLICK(1,"a_click","点击位置",true,false,R.mipmap.icon_action_click,"适用于：\n1.模拟点击某个地方\n2.模拟长按某个地方\n3.同一个地方进行快速点击"),
        SWIPE(1,"a_swipe","自由滑动",true,false,R.mipmap.icon_action_scroll,"适用于：\n1.模拟左滑\n2.模拟右滑\n3.模拟上滑\n4.模拟下滑\n5.自定义滑动起始点"),
        IMG(1,"a_img","点击图片",true,false,R.mipmap.icon_action_dclick,"适用于：\n1.点击最相似目标图片\n2.依次点击所有满足阀值的目标图片"),
        TEXT_CLICK(1,"a_t_click","点击文字",true,false,R.mipmap.icon_action_text,"适用于：\n点击目标文字所在区域"),
        TEXT_INPUT(1,"a_t_input","输入文字",true,false,R.mipmap.icon_action_input,"适用于：\n在某个输入框自动输入文字"),
        /**
         * BACK, HOME and RECENT use the same key strings as BACK_KEY, HOME_KEY and RECENT_KEY.
         * Like the other entries above the marker, they need the accessibility service.
         */
        BACK(1,"key_back","返回键",true,false,R.mipmap.icon_action_back,"适用于：\n返回上一步（后退）"),
        HOME(1,"key_home","Home键",true,false,R.mipmap.icon_action_home,"适用于：\n返回手机桌面"),
        RECENT(1,"key_recent","任务键",true,false,R.mipmap.icon_action_task,"适用于：\n打开手机任务栏列表"),
        /*-------基本操作以上*/

        DELAY(1,"c_delay","延时等待",false,false,R.mipmap.icon_action_delay,"适用于：\n脚本暂停一段时间，然后再执行下一个动作"),
        /**
         * SHORTCUT and Lock, like DELAY, keep group 1 even though they sit below the
         * basic-operations marker, so grouping by getActionGroup puts them with the basic actions.
         */
        SHORTCUT(1,"c_shortcut","系统截图",false,false,R.mipmap.icon_action_screenshot,"适用于：\n自动进行系统截图，并保存到目录下"),
        Lock(1,"c_lock","模拟锁屏",false,false,R.mipmap.icon_action_lock,"适用于：\n锁定屏幕"),

        /**
         * The system and other entries below all use group 4, take their icons from R.drawable
         * rather than R.mipmap, and do not need the accessibility service.
         */
        SYSTEM_WIFI(4,"c_wifi","WIFI",false,false,R.drawable.setting_wifi,"可用于打开或关闭wifi"),
        SYSTEM_FLY(4,"c_fly","飞行模式",false,false,R.drawable.setting_fly,"打开飞行模式界面，点击飞行模式开关"),
        SYSTEM_NOTIC(4,"c_notic","通知栏",false,false,R.drawable.key_notic,"可用于展开或折叠通知栏"),
        SYSTEM_LIGHT(4,"c_right","手电筒",false,false,R.drawable.setting_led,"可用于打开或关闭手电筒"),
        SYSTEM_BLUETOOTH(4,"c_bluetooth","蓝牙",false,false,R.drawable.setting_blue,"可用于打开或关闭手机蓝牙"),
        SYSTEM_NFC(4,"c_nfc","NFC",false,false,R.drawable.setting_nfc,"打开NFC设置界面，点击开关"),
        SYSTEM_GPS(4,"c_gps","GPS",false,false,R.drawable.setting_gps,"打开GPS设置界面，点击开关"),
        SYSTEM_GPRS(4,"c_gprs","流量",false,false,R.drawable.setting_gprs,"打开网络设置界面，点击开关"),
        SYSTEM_VOLUME(4,"c_volume","声音",false,false,R.drawable.set_volume,"用于设置手机媒体声音大小0-100"),
        SYSTEM_SCREEN(4,"c_screen","屏幕亮度",false,false,R.drawable.screen_ligth,"用于设置屏幕亮度范围0-100"),
        GOTO_SETTING(4,"setting_system","系统设置",false,false,R.drawable.home_setting,"用于打开手机系统设置界面"),
        GOTO_AS(4,"setting_as","无障碍设置",false,false,R.drawable.setting_as,"用于打开无障碍设置界面"),
        /*-------系统操作以上*/

        OTHER_VOICE(4,"c_voice","语音播报",false,false,R.drawable.speak,"用于播报某一段文字，可选系统自带语音或第三方语音合成"),
        OTHER_VIRIABLE(4,"c_vibrate","手机振动",false,false,R.drawable.phone_vibrate,"用于设置手机振动，可设时长"),
        OTHER_WX_SAO(4,"c_wx_sao","微信扫码",false,false,R.drawable.weixin_sao,"调用后，会打开微信扫一扫界面"),
        OTHER_ZFB_SAO(4,"c_zfb_sao","支付宝扫码",false,false,R.drawable.zfb_01,"调用后，会打开支付宝扫一扫界面"),
        OTHER_ZFB_SHOU(4,"c_zfb_shou","支付宝收钱",false,false,R.drawable.zfb_02,"调用后，会打开支付宝收钱界面"),
        OTHER_ZFB_FU(4,"c_zfb_fu","支付宝付钱",false,false,R.drawable.zfb_03,"调用后，会打开支付宝付钱界面"),
        OTHER_ZXING(4,"c_zxing","二维码扫描",false,false,R.drawable.tool_zxing,"调用后，打开软件自带的二维码扫描界面"),
        OTHER_QQ_TALK(4,"c_qq_talk","QQ聊天",false,false,R.drawable.qq,"可以指定某个qq号码，打开临时对话窗口"),
        OTHER_OPEN_WEB(4,"c_open_web","打开网页",false,false,R.drawable.web,"可以调用手机自带浏览器，打开某个网页"),
        OTHER_CALL(4,"c_call","拨打电话",false,false,R.drawable.setting_wifi,"可用于快速拨号"),
        /*-------其他操作以上*/

        AUTO(2,"c_auto","执行脚本",false,false,R.drawable.play_auto,"适用于：\n\n调用已经之前编辑好的脚本，实现脚本复用功能，建议将常用动作简单封装成一个脚本。"),
        /**
         * The enum name and the key need not agree: STOP_AUTO has key "c_exit" (EXIT_ACTION), and
         * SYSTEM_LIGHT above has "c_right" (RIGHT_ACTION).
         */
        STOP_AUTO(2,"c_exit","停止脚本",false,false,R.drawable.auto_stop,"适用于：\n\n停止当前正在执行的脚本"),
        PAUSE_AUTO(2,"c_pause","暂停脚本",false,false,R.drawable.auto_pause,"适用于：\n\n暂停当前正在执行的脚本"),
        REUSME_AUTO(2,"c_resume","恢复脚本",false,false,R.drawable.auto_resume,"适用于：\n\n恢复当前正在暂停的脚本"),
        /*-------脚本操作以上*/
        RANDOM(2,"if_random","随机执行",false,false,R.drawable.random_time,"适用于：\n\n随机执行某个动作，有可能执行该动作，也有可能不执行该动作"),
        FOR(2,"if_for","For语句",false,false,R.drawable.ifaction,"适用于：\n\n将几个动作组合起来，执行n次"),
        GOTO(2,"if_goto","跳转动作",false,false,R.drawable.goto_icon,"适用于：\n\n跳转到第几步动作执行"),
        IF_BIGGER(2,"if_big","大小比较",false,false,R.drawable.if_bigger,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_HAS_TEXT(2,"if_text","判断文字",false,false,R.drawable.if_text,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_IMG(2,"if_img","判断图片",false,false,R.drawable.if_pic,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_COLOR(2,"if_color","判断颜色",false,false,R.drawable.if_color,"如果满足判断条件，则执行动作A，否则执行动作B"),
        /**
         * The two wait entries and IF_HAS_ID are the only group-2 actions that need the
         * accessibility service; the rest of the flow-control group do not.
         */
        IF_WAIT_TEXT(2,"wait_text","等待文字",true,false,R.drawable.if_text,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_WAIT_ID(2,"wait_ID","等待ID出现",true,false,R.drawable.v_id,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_HAS_ID(2,"if_ID","判断ID",true,false,R.drawable.v_id,"如果满足判断条件，则执行动作A，否则执行动作B"),
        /*-------流程控制以上*/

        APP(3,"a_app","手机APP",false,false,R.drawable.setting_app,"");

        /**
         * APP above is the only group-3 constant and has an empty help text. These fields are not
         * final, so the setters below can change them after the class loads.
         */
        private int actionGroup;//1)基本操作1 2)流程控制2 3）APP操作3 4)系统及其他操作4
        private String actionType;//action类型
        private String actionName;//action名称
        private boolean isAs;//是否需要依附于无障碍服务才能使用
        private boolean isVip;//是否属于VIP功能
        private int actionImg;//action图片
        private String actionDetail;//描述

        /**
         * An enum constructor runs once per constant when ActionEnum is first loaded. The values
         * stored here are what every getter returns until a setter replaces them.
         */
        ActionEnum(int actionGroup, String actionType, String actionName, boolean isAs, boolean isVip, int actionImg, String actionDetail) {
            this.actionGroup = actionGroup;
            this.actionType = actionType;
            this.actionName = actionName;
            this.isAs = isAs;
            this.isVip = isVip;
            this.actionImg = actionImg;
            this.actionDetail = actionDetail;
        }

        public String getActionDetail() {
            return actionDetail;
        }

        public int getActionGroup() {
            return actionGroup;
        }

        public int getActionImg() {
            return actionImg;
        }

        public String getActionName() {
            return actionName;
        }

        public String getActionType() {
            return actionType;
        }

        public boolean isAs() {
            return isAs;
        }

        public boolean isVip() {
            return isVip;
        }

        /**
         * Each setter changes the single shared constant, so after CLICK.setActionName(x) every
         * later getActionNameByType("a_click") returns x. Calling setActionType changes which key
         * the lookups below match.
         */
        public void setActionDetail(String actionDetail) {
            this.actionDetail = actionDetail;
        }

        public void setActionGroup(int actionGroup) {
            this.actionGroup = actionGroup;
        }

        public void setActionImg(int actionImg) {
            this.actionImg = actionImg;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }
    }

    /**
     * Returns the first constant whose key equals actionType exactly and case-sensitively,
     * scanning values() in declaration order. For example, "wait_ID" finds IF_WAIT_ID while
     * "wait_id" finds nothing. An unknown or null argument returns null, so callers must check the
     * result before calling its getters.
     */
    public static ActionEnum findActionByType(String actionType) {
        for (ActionEnum actionEnum : ActionEnum.values()) {
            if (actionEnum.getActionType().equals(actionType)) {
                return actionEnum;
            }
        }
        return null;
    }

    /**
     * Uses the same scan as findActionByType but returns the display name directly. It returns an
     * empty string instead of null when no key matches: "c_exit" gives the STOP_AUTO name, while
     * "view_click" gives an empty string.
     */
    public static String getActionNameByType(String actionType) {
        for (ActionEnum actionEnum : ActionEnum.values()) {
            if (actionEnum.getActionType().equals(actionType)) {
                return actionEnum.getActionName();
            }
        }
        return "";
    }


}
