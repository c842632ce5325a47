package com.ralvoro.intentsdklibrary.SDK.FloatView;

/**
 * Holds the types of the state NoteInfo keeps for a node: the action being done on it and the
 * view's limit.
 */
public class NoteInfoViewSDK {

    public enum NowActionType {
    }

    public enum ViewLimitType {
    }
}
