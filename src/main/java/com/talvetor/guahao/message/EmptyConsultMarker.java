package com.talvetor.guahao.message;

/**
 * Empty class with no members; it carries no state or behavior.
 */
class EmptyConsultMarker {
}
