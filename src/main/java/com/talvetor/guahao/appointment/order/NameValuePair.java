/*
 * Serializable pair of a name string and a value string, both null until set through the
 * two-argument constructor or the setters; RequiredEntry options and OrderSubmitEntity extra infos
 * are lists of this type.
 */
package com.talvetor.guahao.appointment.order;

import java.io.Serializable;

public class NameValuePair implements Serializable {
	
	private static final long serialVersionUID = 6789984789425536520L;
	private String name;
	private String value;

    public NameValuePair() {
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
    	return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getValue() {
    	return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return "NameValuePair [name=" + name + ", value=" + value + "]";
    }
}
