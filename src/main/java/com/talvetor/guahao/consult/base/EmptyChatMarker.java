/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvetor.guahao.consult.base;

class EmptyChatMarker {
}
