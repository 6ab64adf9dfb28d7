/*
 * Extends NameValuePair with label, hint, ref and refValue strings, so it can sit in the
 * NameValuePair lists of RequiredEntry and OrderSubmitEntity. Its name and value accessors are
 * overridden to use fields declared in this class. label and hint start as empty strings, while
 * ref and refValue start as null.
 */
package com.talvetor.guahao.appointment.order;

import java.io.Serializable;

public class NameValues extends NameValuePair implements Serializable {
	
	private static final long serialVersionUID = -1262525219765677058L;
	private String name;
	private String value;

	private String label = "";
	private String hint = "";

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
    
    @Override
    public String toString() {
        return "NameValuePair [name=" + name + ", value=" + value + "]";
    }

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	private String ref;

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	private String refValue;

	public String getRefValue() {
		return refValue;
	}

	public void setRefValue(String refValue) {
		this.refValue = refValue;
	}
}
