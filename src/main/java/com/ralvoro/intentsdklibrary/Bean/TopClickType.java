package com.ralvoro.intentsdklibrary.Bean;

/**
 * What a control-bar or pause-float press asks of the running script.
 */
public enum TopClickType {
    PAUSE, RESUME, SHOW, EXIT
}
