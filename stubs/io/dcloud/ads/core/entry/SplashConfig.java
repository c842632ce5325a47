// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the splash size bean.
package io.dcloud.ads.core.entry;

public class SplashConfig {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final SplashConfig config = new SplashConfig();

        public Builder width(int width) {
            config.width = width;
            return this;
        }

        public Builder height(int height) {
            config.height = height;
            return this;
        }

        public SplashConfig build() {
            return config;
        }
    }
}
