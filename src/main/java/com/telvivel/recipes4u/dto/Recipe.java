/*
 * Holds one recipe as bound from XML field by field, with its ingredients kept as a list. It is
 * Serializable so it can travel inside a RecipeStore in Intent extras.
 */
package com.telvivel.recipes4u.dto;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

@XmlAccessorType(XmlAccessType.FIELD)
public class Recipe implements Serializable {
	private static final long serialVersionUID = 4180923561236418753L;

	private String name;
	private String type;
	private String method;

	/**
	 * Each repeated element named ingredient becomes one entry, in document order.
	 */
	@XmlElement(name = "ingredient")
	private ArrayList<String> ingredients;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * For example, entries "3 eggs" and "175g butter" give two lines with no trailing newline.
	 */
	public String ingredientsToString() {
		return TextUtils.join("\n", ingredients);
	}
}
