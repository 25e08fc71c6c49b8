/*
 * Describes the ten question sets, each with a numeric id, a display name and a text file name.
 * getAll builds them in id order. The Roman numeral in each name and the number in each file name
 * match the set's id.
 */
package app.quiz;

import java.util.ArrayList;
import java.util.List;

public class McqSet {
    public int id;
    public String name, fileName;

    public McqSet(int id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }

    /**
     * Builds a new mutable list on every call, so a caller that changes it does not affect later
     * calls.
     */
    public static List<McqSet> getAll() {
        List<McqSet> mcqSets = new ArrayList<>();

        mcqSets.add(new McqSet(1, "MCQs Set I", "objective_mcqs_set_1.txt"));
        mcqSets.add(new McqSet(2, "MCQs Set II", "objective_mcqs_set_2.txt"));
        mcqSets.add(new McqSet(3, "MCQs Set III", "objective_mcqs_set_3.txt"));
        mcqSets.add(new McqSet(4, "MCQs Set IV", "objective_mcqs_set_4.txt"));
        mcqSets.add(new McqSet(5, "MCQs Set V", "objective_mcqs_set_5.txt"));
        mcqSets.add(new McqSet(6, "MCQs Set VI", "objective_mcqs_set_6.txt"));
        mcqSets.add(new McqSet(7, "MCQs Set VII", "objective_mcqs_set_7.txt"));
        mcqSets.add(new McqSet(8, "MCQs Set VIII", "objective_mcqs_set_8.txt"));
        mcqSets.add(new McqSet(9, "MCQs Set IX", "objective_mcqs_set_9.txt"));
        mcqSets.add(new McqSet(10, "MCQs Set X", "objective_mcqs_set_10.txt"));

        return mcqSets;
    }
}
