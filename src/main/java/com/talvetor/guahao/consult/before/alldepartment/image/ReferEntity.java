/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import java.io.Serializable;

public class ReferEntity implements Serializable {
        private static final long serialVersionUID = 2205807864424818630L;
}
