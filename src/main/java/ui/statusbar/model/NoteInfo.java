/*
 * Mutable description of one on-screen element: texts, package, bounds, ordering numbers, state
 * booleans and two enum values from NoteInfoViewSDK. The constructor fills most fields. Caption,
 * remark, pinned, nowAction, hint, visible and viewLimit stay null or false until their setters
 * run. No setter checks its input, and bounds keeps the Rect reference it is given, so changes to
 * that Rect show through getBounds.
 */
package ui.statusbar.model;

import android.graphics.Rect;

import com.ralvoro.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;

public class NoteInfo {
    private String title;
    private String name;
    private String pkg;


    private String description;
    private Rect bounds;
    private String caption;
    private String summary;
    private String key;
    /**
     * Priority, order and level are independent ints; this class neither compares nor sorts by
     * them.
     */
    private int priority;
    private String remark;
    private boolean pinned;
    private int order;
    private int level;
    private boolean checked;
    /**
     * Null until setNowAction runs, so readers must handle null.
     */
    private NoteInfoViewSDK.NowActionType nowAction;
    private String hint;

    private boolean enabled;
    private boolean editable;
    /**
     * Not a constructor parameter, so each new instance reports isVisible false until
     * setVisible(true) is called.
     */
    private boolean visible;
    private boolean focusable;
    /**
     * The clickable, focusable, enabled and editable flags do not depend on one another, so a
     * disabled item can still report clickable true.
     */
    private boolean clickable;

    private boolean scrollable;


    /**
     * Null until setViewLimit is called.
     */
    private NoteInfoViewSDK.ViewLimitType viewLimit;


    /**
     * Sixteen positional parameters, six of them booleans in a row (check, clickable, focusable,
     * enabled, editable, isScrollable), so swapped arguments compile silently. check feeds checked
     * and isScrollable feeds scrollable.
     */
    public NoteInfo(String title, String name, String pkg, String description, Rect bounds, String summary, String key, int priority, int order, int level, boolean check, boolean clickable, boolean focusable, boolean enabled, boolean editable, boolean isScrollable) {
        this.title = title;
        this.name = name;
        this.pkg = pkg;
        this.description = description;
        this.bounds = bounds;
        this.summary = summary;
        this.key = key;
        this.priority = priority;
        this.order = order;
        this.level = level;
        checked = check;
        this.clickable = clickable;
        this.focusable = focusable;
        this.enabled = enabled;
        this.editable = editable;
        scrollable = isScrollable;

    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The only way to make visible true.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNowAction(NoteInfoViewSDK.NowActionType nowAction) {
        this.nowAction = nowAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the reference; null is accepted and later returned by getBounds.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setViewLimit(NoteInfoViewSDK.ViewLimitType viewLimit) {
        this.viewLimit = viewLimit;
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

    public NoteInfoViewSDK.NowActionType getNowAction() {
        return nowAction;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored Rect itself, so callers that modify it change this item's bounds.
     */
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

    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
