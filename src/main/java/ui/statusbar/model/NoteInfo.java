package ui.statusbar.model;

import android.graphics.Rect;

import com.ralvoro.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;

/**
 * Describes one node: its texts, screen bounds, ordering values and state flags.
 */
public class NoteInfo {
    private String title;
    private String name;
    private String pkg;


    private String description;
    private Rect bounds;
    private String caption;
    private String summary;
    private String key;
    private int priority;
    /**
     * remark, pinned, caption, hint, nowAction, viewLimit and visible are not set by the
     * constructor. They stay null, false or 0 until their setters run.
     */
    private String remark;
    private boolean pinned;
    private int order;
    private int level;
    private boolean checked;
    private NoteInfoViewSDK.NowActioType nowAction;
    private String hint;

    private boolean enabled;
    private boolean editable;
    private boolean visible;
    private boolean focusable;
    private boolean clickable;

    private boolean scrollable;


    private NoteInfoViewSDK.ViewLimitType viewLimit;


    /**
     * The six booleans at the end are easy to swap: check, clickable, focusable, enabled,
     * editable, then isScrollable. Their order differs from the field declarations.
     */
    public NoteInfo(String title1, String name1, String pkg1, String description1, Rect bounds1, String summary1, String key1, int priority1, int order1, int level1, boolean check, boolean clickable, boolean focusable, boolean enabled, boolean editable, boolean isScrollable) {
        title = title1;
        name = name1;
        pkg = pkg1;
        description = description1;
        // The Rect is stored by reference, so changing the caller's Rect changes these bounds too.
        bounds = bounds1;
        summary = summary1;
        key = key1;
        priority = priority1;
        order = order1;
        level = level1;
        checked = check;
        this.clickable = clickable;
        this.focusable = focusable;
        this.enabled = enabled;
        this.editable = editable;
        scrollable = isScrollable;

    }

    public void setEditable(boolean editable1) {
        editable = editable1;
    }

    public void setFocusable(boolean focusable1) {
        focusable = focusable1;
    }

    public void setScrollable(boolean scrollable1) {
        scrollable = scrollable1;
    }

    public void setOrder(int order1) {
        order = order1;
    }

    public void setLevel(int level1) {
        level = level1;
    }

    public void setVisible(boolean visible1) {
        visible = visible1;
    }

    public void setPkg(String pkg1) {
        pkg = pkg1;
    }

    public void setKey(String key1) {
        key = key1;
    }

    public void setPriority(int priority1) {
        priority = priority1;
    }

    public void setChecked(boolean checked1) {
        checked = checked1;
    }

    public void setRemark(String remark1) {
        remark = remark1;
    }

    public void setPinned(boolean pinned1) {
        pinned = pinned1;
    }

    public void setHint(String hint1) {
        hint = hint1;
    }

    public void setNowAction(NoteInfoViewSDK.NowActioType nowAction1) {
        nowAction = nowAction1;
    }

    public void setTitle(String title1) {
        title = title1;
    }

    public void setBounds(Rect bounds1) {
        bounds = bounds1;
    }

    public void setCaption(String caption1) {
        caption = caption1;
    }

    public void setSummary(String summary1) {
        summary = summary1;
    }

    public void setDescription(String description1) {
        description = description1;
    }

    public void setViewLimit(NoteInfoViewSDK.ViewLimitType viewLimit1) {
        viewLimit = viewLimit1;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getLevel() {
        return level;
    }

    public String getPkg() {
        return pkg;
    }

    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }

    public String getRemark() {
        return remark;
    }

    public String getHint() {
        return hint;
    }

    public NoteInfoViewSDK.NowActioType getNowAction() {
        return nowAction;
    }

    public String getTitle() {
        return title;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getCaption() {
        return caption;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public NoteInfoViewSDK.ViewLimitType getViewLimit() {
        return viewLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Returns false unless setVisible(true) has been called, since the constructor leaves visible
     * unset.
     */
    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setName(String name1) {
        name = name1;
    }

    public void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public void setClickable(boolean clickable1) {
        clickable = clickable1;
    }
}
