/*
 * Empty FileProvider subclass; all file-sharing behaviour comes unchanged from androidx.
 */
package com.zy.click.Util;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
