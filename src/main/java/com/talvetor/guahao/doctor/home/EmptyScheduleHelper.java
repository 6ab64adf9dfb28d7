/*
 * An empty package-private class with no fields or methods.
 */
package com.talvetor.guahao.doctor.home;

class EmptyScheduleHelper {
}
