/*
 * Holds the recipes bound from XML by field, with each list entry read from a "recipe" element,
 * and answers lookups by scanning that list in order. Every query and toString dereference
 * recipeList, so a store whose list was never set throws NullPointerException.
 */
package com.telvivel.recipes4u.dto;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeSet;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(namespace = "www.recipes.example/recipes4u/")
public class RecipeStore implements Serializable {
	private static final long serialVersionUID = 6326931231978950694L;

	@XmlElement(name = "recipe")
	private ArrayList<Recipe> recipeList;

	public ArrayList<Recipe> getRecipeList() {
		return recipeList;
	}

	public void setRecipeList(ArrayList<Recipe> recipeList) {
		this.recipeList = recipeList;
	}
	
	@Override
	public String toString() {
		return this.recipeList.toString();
	}

	/**
	 * The TreeSet keeps the types sorted and drops duplicates; a recipe with a null type makes add
	 * throw.
	 */
	public TreeSet<String> getDistinctRecipeTypes(){
		TreeSet<String> types=new TreeSet<String>();
		for (Recipe r:this.recipeList) {
			types.add(r.getType());
		}
		return types;
	}
	
	public ArrayList<Recipe> getRecipesByType(String type){
		ArrayList<Recipe> rl=new ArrayList<Recipe>();
		for (Recipe r:this.recipeList) {
			// The recipe's type is the receiver, so a null type throws, while a null argument
			// simply matches nothing.
			if (r.getType().equals(type)) {
				rl.add(r);
			}
		}
		return rl;
	}

	public Recipe getRecipeByName(String name){
		Recipe r=null;
		// The loop never stops early, so with duplicate names the last match wins; the result is
		// null when none match.
		for (Recipe recipe:this.recipeList){
			if (recipe.getName().equals(name)) {
				r=recipe;
			}
		}
		return r;
	}
}
