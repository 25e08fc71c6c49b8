/*
 * A single multiple-choice question restored through Java serialization, holding its text, answer,
 * id, choices and a 0/1 favorite flag.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class McqQuestion implements Serializable {
    /**
     * A fixed value keeps previously serialized instances compatible with this class.
     */
    private static final long serialVersionUID = 6032941095206374340L;
    private String questionText;
    private String answer;
    private int id;
    private ArrayList<String> choices;
    private int favorite;

    public String getAnswer() {
        return answer;
    }

    /**
     * Returns the backing list itself, so shuffling it, as the practice screen does, reorders the
     * stored choices.
     */
    public List<String> getChoices() {
        return choices;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getQuestionText() {
        return questionText;
    }

    @Override
    public String toString() {
        return "McqQuestion{" +
                "questionText='" + questionText + '\'' +
                ", answer='" + answer + '\'' +
                ", choices=" + choices +
                '}';
    }
}
