/*
 * Wraps a single fact string in a Serializable holder; the no-argument constructor leaves the text
 * null.
 */
package com.garnero.plant_pathology_objective_mcqs.model;

import java.io.Serializable;

public class Fact implements Serializable
{

    private  static  final  long serialVersionUID=2343015284710391936L;

    private String fact;

    public Fact(String fact)
    {
        this.fact=fact;
    }
    public Fact()
    {

    }

    public String getFact() {
        return this.fact;
    }
}
