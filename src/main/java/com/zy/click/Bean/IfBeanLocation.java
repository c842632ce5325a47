package com.zy.click.Bean;

/**
 * The location part of a condition, kept in IfBean and DetailBean and stored with them through Gson.
 */
public class IfBeanLocation {
}
