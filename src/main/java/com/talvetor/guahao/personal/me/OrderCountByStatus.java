/*
 * Serializable type whose only member is its fixed serialization version id.
 */
package com.talvetor.guahao.personal.me;

import java.io.Serializable;

public class OrderCountByStatus implements Serializable {

	private static final long serialVersionUID = -5847370289249899029L;
}
