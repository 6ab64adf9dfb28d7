/*
 * Declares an empty package-private class with no members.
 */
package com.talvetor.guahao.search;

class PlaceholderHolder {
}
