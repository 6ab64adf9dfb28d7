/*
 * Callback that receives either the filtered menu items from DiscoverMenuLoader or the exception
 * it hit.
 */
package com.talvetor.guahao.discovery.category;

import java.util.List;

public interface DiscoverMenuListener {

    void onLoaded(List<DiscoverMenuItem> items);

    void onError(Exception e);

}
