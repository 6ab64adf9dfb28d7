/*
 * A serializable symptom with an id, name and description, so it can travel in intent extras and
 * saved bundles.
 */
package com.talvetor.guahao.intelligent;

import java.io.Serializable;

public class SymptomEntity implements Serializable {

    private static final long serialVersionUID = 6115337139592712094L;
    public String id;
    public String name;
    public String description;
}
