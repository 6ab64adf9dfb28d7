/*
 * Empty package-private class with no fields, methods or behaviour of its own.
 */
package com.talvetor.guahao.doctor.apply.video;

class VideoApplyPlaceholder {
}
