package com.zy.click.Bean;

/**
 * One entry of DetailBean's text user list, stored with it through Gson.
 */
public class TextUserName {
}
