/*
 * Declares a package-private class that has no fields or methods.
 */
package com.talvetor.guahao.intelligent;

class PlaceholderTwo {
}
