/*
 * Generic callback that passes the whole item list along with the chosen position.
 */
package com.talvetor.guahao.consult.home.expert;

import java.util.List;

public interface ListItemSelectListener<E> {
    void onItemSelected(List<E> items, int position);
}
