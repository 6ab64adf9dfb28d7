/*
 * Hook that the adapter's callbacks call after a submit result or when the list empties.
 */
package com.talvetor.guahao.personal.me;

public interface DateRefreshListener {
	void refreshDate();
}
