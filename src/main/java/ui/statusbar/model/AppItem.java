/*
 * Mutable record for a list entry: icon, title, subtitle, summary and position. The fields are
 * public, so the getters and setters are not the only way to change them, and nothing is
 * validated.
 */
package ui.statusbar.model;

import android.graphics.drawable.Drawable;

public class AppItem {
    public Drawable icon = null;
    public String title;
    public String subtitle;
    public int position = 0;
    public String summary;

    /**
     * Argument order is title, subtitle, summary, position, icon, which differs from the field
     * order; the initializers for icon and position are always overwritten here.
     */
    public AppItem(String title, String subtitle, String summary, int position, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.position = position;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }

    public String getSummary() {
        return summary;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
