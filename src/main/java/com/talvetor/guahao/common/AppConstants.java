/*
 * Holds a shared, mutable static counter and a fixed SOURCE value of 1.
 */
package com.talvetor.guahao.common;

public class AppConstants {

	public static int count = 0;

	public static final int SOURCE = 1;
}
