/*
 * Holds one question and its answer, set once in the constructor and read through the two getters;
 * it is Serializable because the detail screen reads whole lists of these objects from asset
 * files.
 */
package com.garnero.plant_pathology_objective_mcqs.useful_questions;

import java.io.Serializable;

/**
 * Existing asset data is read back into this class, so changing its fields can stop that data from
 * loading.
 */
public class UsefulQuestion implements Serializable {

    private String usefulQuestionText;
    private String usefulQuestionAnswer;

    public UsefulQuestion(String usefulQuestionText,String usefulQuestionAnswer) {
        this.usefulQuestionText = usefulQuestionText;
        this.usefulQuestionAnswer =usefulQuestionAnswer;
    }
    public String getUsefulQuestionAnswer(){
        return usefulQuestionAnswer;
    }
    public String getUsefulQuestionText(){
        return usefulQuestionText;
    }
    //version id of the serialized question objects read from the asset files
    private static final long serialVersionUID = 7878654529292890043L;
}
