/*
 * Declares an empty class with no fields or methods.
 */
package com.talvetor.guahao.common.utils;

public class ReservedUtils {
}
