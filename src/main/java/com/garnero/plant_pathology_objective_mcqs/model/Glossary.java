/*
 * Holds one glossary entry (id, term, description, favourite value and category id), all set once
 * in the constructor and read through getters. Only the favourite value can change afterwards,
 * through setFavorite. The class is Serializable.
 */
package com.garnero.plant_pathology_objective_mcqs.model;

import java.io.Serializable;

public class Glossary implements Serializable
{
    private  static  final  long serialVersionUID=-3933716543201530876L;

    private int id;
    private String term;
    private String description;
    /**
     * Kept as an int; this class puts no limit on the values it accepts.
     */
    private int favorite;
    private int categoryId;

    public Glossary(int id, String term,String description, int favorite, int categoryId)
    {
        super();
        this.id=id;
        this.term=term;
        this.description=description;
        this.favorite=favorite;
        this.categoryId=categoryId;
    }

    public int getId() {
        return this.id;
    }

    public String getTerm() {
        return this.term;
    }

    public String getDescription() {
        return this.description;
    }

    public int getFavorite() {
        return this.favorite;
    }


    public int getCategoryId() {
        return this.categoryId;
    }

    public  void setFavorite(int favorite){
        this.favorite=favorite;
    }
}
