/*
 * Mutable holder for one string value with a public field.
 */
package com.sollatec.hot.video2.model;

public class TextHolder {
	public String value;

	public String getValue() {
		return value;
	}

	public void setValue(String textValue) {
		this.value = textValue;
	}

}
