// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), not the real library.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
