/*
 * Wraps a list of ISprache; nothing in this class assigns it, so getSprachen on a new instance
 * returns null.
 */
package de.evrifen.elero.zugl.model;

import java.util.List;

public class Sprachen {
	
	private List<ISprache> sprachen;
	
	public List<ISprache> getSprachen() {
		return sprachen;
	}

	@SuppressWarnings("unused")
	private void setSprachen(List<ISprache> aSprachen) {
		this.sprachen = aSprachen;
	}
}
