/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the listener of MyTwinklingRefreshLayout.
 */
package com.csks.common.view;

public interface MyRefreshAndLoadListen {

    void refreshStart();

    void loadMoreStart();
}
