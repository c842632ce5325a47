package com.ralvoro.intentsdklibrary;

/**
 * One key event as EventSDK reports it: which key, and down, up or long click.
 */
public class KeyClickBean {

    public enum KeyClickType {
        Volume_Down_Action_Down,
        Volume_Up_Action_Down,
        Home_Action_Down,
        Back_Action_Down,
        Recent_Action_Down,
        BackLongClick,
        HomeLongClick,
        RecentLongClick,
        Volume_Down_Action_Up,
        Volume_Up_Action_Up,
        Back_Action_Up,
        Home_Action_Up,
        Recent_Action_Up
    }

    private KeyClickType keyClickType;

    public KeyClickBean(KeyClickType keyClickType) {
        this.keyClickType = keyClickType;
    }

    public KeyClickType getKeyClickType() {
        return keyClickType;
    }
}
