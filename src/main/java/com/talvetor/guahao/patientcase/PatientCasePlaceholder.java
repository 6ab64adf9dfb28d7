/*
 * Empty package-private class with no fields or methods.
 */
package com.talvetor.guahao.patientcase;

class PatientCasePlaceholder {}
