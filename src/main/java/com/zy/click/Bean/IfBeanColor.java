package com.zy.click.Bean;

/**
 * The colour part of a condition, kept in IfBean and DetailBean and stored with them through Gson.
 */
public class IfBeanColor {
}
