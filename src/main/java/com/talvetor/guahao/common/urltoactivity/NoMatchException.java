/*
 * Checked exception thrown when no route mapping matches a URL.
 */
package com.talvetor.guahao.common.urltoactivity;

public class NoMatchException extends Exception {

	private static final long serialVersionUID = -6944041100821399744L;

}
