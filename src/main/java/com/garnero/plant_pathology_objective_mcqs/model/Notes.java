/*
 * Holds one block of notes as an HTML string behind a getter and setter; it is null until set.
 */
package com.garnero.plant_pathology_objective_mcqs.model;

import java.io.Serializable;

public class Notes implements Serializable
{

    private static final long serialVersionUID=-6508129848060468730L;
    private String notesHTML;


    public String getNotesHTML() {
        return this.notesHTML;
    }
    public void setNotesHTML(final String notesHTML) {
        this.notesHTML = notesHTML;
    }
}
