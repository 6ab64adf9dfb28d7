/*
 * Declares a package-private holder class with no fields or methods.
 */
package com.talvetor.guahao.search;

class EmptyHolder {}
