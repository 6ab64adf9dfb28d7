/*
 * Serializable holder for a skill's category and name. The category can be set but is not read
 * back in this class, while the name has both accessors.
 */
package com.talvetor.guahao.search;

import java.io.Serializable;

public class DiseaseSkill implements Serializable{

	private static final long serialVersionUID = -372948477234882637L;
	
	private String category;
    
    private String name;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
