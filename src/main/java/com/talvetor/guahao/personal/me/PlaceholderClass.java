/*
 * Declares an empty package-private class with no members.
 */
package com.talvetor.guahao.personal.me;

class PlaceholderClass {}
