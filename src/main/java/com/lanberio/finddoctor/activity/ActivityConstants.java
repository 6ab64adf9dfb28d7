/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lanberio.finddoctor.activity;

public final class ActivityConstants {
}
