/*
 * Empty FileProvider subclass; all behaviour comes from the support library parent.
 */
package tv.mobile.football.download;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
