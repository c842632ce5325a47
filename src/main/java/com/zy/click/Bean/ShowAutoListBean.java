package com.zy.click.Bean;

/**
 * Asks MyApp over EventBus to show the script list in the floating panel.
 */
public class ShowAutoListBean {
    private boolean show;

    public ShowAutoListBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
