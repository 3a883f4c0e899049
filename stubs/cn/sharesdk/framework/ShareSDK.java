/*
 * Stand-in for ShareSDK's platform registry: one Platform per known name ("Wechat",
 * "WechatMoments", "WechatFavorite", "QQ", "QZone"), null for any other name.
 */
package cn.sharesdk.framework;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {

    private static final List<String> NAMES = Arrays.asList("Wechat", "WechatMoments", "WechatFavorite", "QQ", "QZone");
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
