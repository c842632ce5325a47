// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): error texts for the SDK's error codes.
package io.dcloud.ads.core.util;

public class AdErrorUtil {

    public static String getErrorMsg(int code) {
        switch (code) {
            case -5001:
                return "暂无广告";
            case -5002:
                return "广告配置为空:";
            case -5003:
                return "广告配置错误";
            case -5004:
                return "没有可用的广告渠道";
            case -5005:
                return "所有渠道都未加载到广告:";
            case -5011:
                return "广告类型不匹配";
            case -5012:
                return "没有可加载的广告渠道";
            case -5014:
                return "缺少参数";
            case -5017:
                return "广告正在加载中";
            default:
                return "未知错误";
        }
    }
}
