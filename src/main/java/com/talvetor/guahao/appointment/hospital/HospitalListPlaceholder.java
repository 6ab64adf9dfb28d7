/*
 * Empty package-private class with no members or behavior.
 */
package com.talvetor.guahao.appointment.hospital;

class HospitalListPlaceholder {

}
