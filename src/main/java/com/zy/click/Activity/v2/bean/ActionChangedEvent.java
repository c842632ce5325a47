package com.zy.click.Activity.v2.bean;

/**
 * Posted after scripts were added, edited or removed; the list reloads.
 */
public class ActionChangedEvent {
}
