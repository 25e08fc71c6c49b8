/*
 * Writes sample content as Java-serialized files under src/main/assets, or under the folder given
 * as the first argument. All text is built from the DISEASES and TERMS tables, with index
 * arithmetic giving each file its own rows. MCQ sets and glossary terms are each wrapped in a
 * SealedObject encrypted with a DES cipher keyed from KeyProvider. Notes hold HTML that is AES/ECB
 * encrypted and then Base64 encoded. Review notes and useful questions are plain serialized lists,
 * so the reading screens need the same classes and keys to deserialize them.
 */
package tools;

import app.util.CardViewDelegateImpl;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;
import com.garnero.plant_pathology_objective_mcqs.model.Fact;
import com.garnero.plant_pathology_objective_mcqs.model.Glossary;
import com.garnero.plant_pathology_objective_mcqs.model.Notes;
import com.garnero.plant_pathology_objective_mcqs.useful_questions.UsefulQuestion;
import crypto.KeyProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Writes the sample content under src/main/assets, in the formats the screens read. The text is
 * short sample text written for this project. Run from the project folder:
 * mvn -B -q compile && java -cp target/classes src/test/java/tools/GenerateAssets.java
 */
public class GenerateAssets {
    /**
     * Twenty pairs of disease name and causal agent. Every index into this table below reduces
     * modulo 20 or stays under 20.
     */
    static final String[][] DISEASES = {
            {"late blight of potato", "Phytophthora infestans"}, {"stem rust of wheat", "Puccinia graminis"},
            {"rice blast", "Magnaporthe oryzae"}, {"apple scab", "Venturia inaequalis"},
            {"grape powdery mildew", "Erysiphe necator"}, {"fire blight of pear", "Erwinia amylovora"},
            {"crown gall", "Agrobacterium tumefaciens"}, {"tobacco mosaic", "Tobacco mosaic virus"},
            {"Dutch elm disease", "Ophiostoma novo-ulmi"}, {"ergot of rye", "Claviceps purpurea"},
            {"clubroot of cabbage", "Plasmodiophora brassicae"}, {"bacterial leaf blight of rice", "Xanthomonas oryzae"},
            {"grape downy mildew", "Plasmopara viticola"}, {"corn smut", "Ustilago maydis"},
            {"chestnut blight", "Cryphonectria parasitica"}, {"root-knot of tomato", "Meloidogyne incognita"},
            {"citrus canker", "Xanthomonas citri"}, {"black rot of crucifers", "Xanthomonas campestris"},
            {"Panama disease of banana", "Fusarium oxysporum f. sp. cubense"}, {"brown spot of rice", "Bipolaris oryzae"}};

    // Two terms for each of num, a..z, in the order of the glossary files.
    static final String[][] TERMS = {
            {"16S rRNA", "A gene often read to identify plant-pathogenic bacteria."},
            {"2,4-D injury", "Twisted leaves caused by herbicide drift, a non-infectious disorder."},
            {"Abiotic disease", "A disorder caused by weather, soil or chemicals rather than a pathogen."},
            {"Appressorium", "A flattened hyphal tip that presses on the host surface before entry."},
            {"Biotroph", "A parasite that feeds on living host cells."},
            {"Blight", "Sudden browning and death of leaves, shoots or flowers."},
            {"Canker", "A sunken dead area on a stem, branch or trunk."},
            {"Chlorosis", "Yellowing of green tissue through loss of chlorophyll."},
            {"Damping-off", "Collapse of seedlings at the soil line."},
            {"Dieback", "Progressive death of shoots from the tip backwards."},
            {"Epidemic", "A rapid spread of disease through a host population."},
            {"Exudate", "Liquid, such as bacterial ooze, released from diseased tissue."},
            {"Fungicide", "A chemical that kills or checks fungi."},
            {"Fruiting body", "A fungal structure that bears spores."},
            {"Gall", "A swelling of plant tissue caused by a pathogen or pest."},
            {"Germ tube", "The first hypha growing out of a germinating spore."},
            {"Haustorium", "A feeding branch of a parasite inside a host cell."},
            {"Host", "A plant that a pathogen lives on and draws food from."},
            {"Inoculum", "The pathogen or its parts that can start an infection."},
            {"Incubation period", "The time from infection until symptoms appear."},
            {"Jassid", "A leafhopper that can carry plant viruses from plant to plant."},
            {"Juvenile tissue", "Young plant tissue, often more easily infected."},
            {"Koch's postulates", "Steps that prove a given organism causes a disease."},
            {"Kernel smut", "A smut that turns grains into masses of dark spores."},
            {"Lesion", "A well-marked spot of diseased tissue."},
            {"Latent infection", "An infection that shows no symptoms yet."},
            {"Mycelium", "The mass of hyphae forming the body of a fungus."},
            {"Mosaic", "A pattern of light and dark green patches, typical of virus diseases."},
            {"Necrosis", "Death of plant cells, usually seen as brown tissue."},
            {"Nematode", "A tiny roundworm; some feed on plant roots."},
            {"Oospore", "A thick-walled sexual spore of water moulds."},
            {"Obligate parasite", "A parasite that can grow only on a living host."},
            {"Pathogen", "An agent that causes disease."},
            {"Pustule", "A small blister-like spot that breaks open to release spores."},
            {"Quarantine", "Rules that keep diseased plant material out of an area."},
            {"Quiescent infection", "An infection that stays dormant until the host ripens."},
            {"Rust", "A fungal disease with reddish-brown spore pustules."},
            {"Resistance", "The ability of a host to hold back a pathogen."},
            {"Sclerotium", "A hard resting body of fungal hyphae."},
            {"Spore", "A small reproductive unit of fungi and other microbes."},
            {"Teliospore", "A thick-walled resting spore of rust and smut fungi."},
            {"Tolerance", "The ability of a host to yield well despite infection."},
            {"Uredinium", "A rust pustule that produces repeating spores."},
            {"Uninfected control", "A plant kept free of the pathogen for comparison."},
            {"Vector", "An organism that carries a pathogen to a plant."},
            {"Virulence", "The degree to which a pathogen can cause disease."},
            {"Wilt", "Drooping of a plant from loss of water pressure."},
            {"Witches' broom", "A dense cluster of thin shoots growing from one point."},
            {"Xylem", "Water-conducting tissue, blocked by vascular wilt pathogens."},
            {"Xanthomonas", "A genus of bacteria causing leaf spots, blights and cankers."},
            {"Yellows", "Diseases marked by general yellowing and stunting."},
            {"Yield loss", "The drop in harvest caused by disease."},
            {"Zoospore", "A swimming spore with flagella."},
            {"Zonate leaf spot", "A leaf spot with rings of light and dark tissue."}};

    /**
     * Twelve file names. Their count sets how many imp_questions2 files are written and which
     * table rows they use: disease rows 8 to 19 and term rows 30 to 41.
     */
    static final String[] USEFUL_FILES = {"plant_kingdom", "morphology_of_flowering_plants",
            "anatomy_of_flowering_plants", "cell", "cell_cycle_and_division", "transport_in_plants",
            "mineral_nutrition", "photosynthesis_in_higher_plants", "respiration_in_plants",
            "plant_growth_and_development", "sexual_reproduction_in_flowering_plants", "inheritance_and_variation"};

    /**
     * Set at the start of main; write resolves each asset name under this folder.
     */
    static File out;

    public static void main(String[] args) throws Exception {
        out = new File(args.length > 0 ? args[0] : "src/main/assets");
        // This one cipher seals every MCQ and glossary object. SealedObject serializes the object
        // and encrypts the bytes with it, so a reader needs the KeyProvider key to open them.
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.ENCRYPT_MODE, KeyProvider.getKey());

        // mcqs_2: sealed McqQuestions, ids 1..25 in each of the 10 sets (over 20: random tests fill)
        for (int set = 0; set < 10; set++) {
            List<SealedObject> sealed = new ArrayList<>();
            for (int q = 0; q < 25; q++) {
                // Questions come in pairs on the same disease: column 0 asks for the pathogen and
                // column 1 asks for the disease. For example, set 1 with q 3 gives d = (2 + 1) %
                // 20 = 3, apple scab, and column 1, so the question names Venturia inaequalis and
                // the answer is the disease name.
                int d = (2 * set + q / 2) % 20, column = q % 2;
                String text = column == 0 ? "Which pathogen causes " + DISEASES[d][0] + "?"
                        : DISEASES[d][1] + " is the cause of which disease?";
                ArrayList<String> choices = new ArrayList<>();
                // The offsets 5 * ((k + q) % 4) pick rows d, d+5, d+10 and d+15 modulo 20 in
                // rotated order, so the four choices are distinct. The answer sits at k = (4 - q %
                // 4) % 4, which for q 3 is k 1. Using 1 - column makes the choices the same kind
                // as the answer.
                for (int k = 0; k < 4; k++) choices.add(DISEASES[(d + 5 * ((k + q) % 4)) % 20][1 - column]);
                // Ids run from 1 to 25 within each set.
                sealed.add(new SealedObject(question(q + 1, text, DISEASES[d][1 - column], choices), des));
            }
            write("mcqs_2/objective_mcqs_set_" + (set + 1) + ".txt", sealed);
        }

        // glossary_2: sealed Glossary terms, ids from 1 in each file, category 0 for num, 1..26 for a..z
        for (int c = 0; c <= 26; c++) {
            // TERMS needs 54 rows for c = 0 to 26 at two terms each. The file name is num for c 0
            // and otherwise the letter 'a' + c - 1, so c 3 gives c_gl.txt.
            List<SealedObject> sealed = new ArrayList<>();
            for (int t = 0; t < 2; t++) {
                String[] term = TERMS[2 * c + t];
                sealed.add(new SealedObject(new Glossary(t + 1, term[0], term[1], 0, c), des));
            }
            write("glossary_2/" + (c == 0 ? "num" : String.valueOf((char) ('a' + c - 1))) + "_gl.txt", sealed);
        }

        // notes: Notes with Base64 AES/ECB text, key as DetailFragment builds it
        CardViewDelegateImpl.setKey("YOUR_SECRET_KEY");
        // The key is set before the AES cipher is initialized from CardViewDelegateImpl.cipherKey;
        // reversing that order would initialize the cipher before setKey has run.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5PADDING");
        aes.init(Cipher.ENCRYPT_MODE, CardViewDelegateImpl.cipherKey);
        // Chapters use disease rows 1 to 14 and topics use rows 14 to 19 (t + 13), so chapter 14
        // and topic 1 share a disease. Term rows in writeNotes run from 11 to 29.
        for (int ch = 1; ch <= 14; ch++) writeNotes(aes, "notes/botch" + ch, "Chapter " + ch, ch);
        for (int t = 1; t <= 6; t++) writeNotes(aes, "notes/ch1/os" + t, "Topic " + t, t + 13);

        // rev_notes: plain lists of Fact
        for (int ch = 0; ch < 20; ch++) {
            // Each file gets disease row ch and term row ch + 2, covering term rows 2 to 21.
            write("rev_notes/rev_ch" + (ch + 1) + ".txt", new ArrayList<>(Arrays.asList(
                    new Fact(capital(DISEASES[ch][0]) + " is caused by " + DISEASES[ch][1] + "."),
                    new Fact(TERMS[ch + 2][0] + ": " + TERMS[ch + 2][1]))));
        }

        // imp_questions2: plain lists of UsefulQuestion
        for (int f = 0; f < USEFUL_FILES.length; f++) {
            write("imp_questions2/" + USEFUL_FILES[f] + ".txt", new ArrayList<>(Arrays.asList(
                    new UsefulQuestion("What causes " + DISEASES[f + 8][0] + "?", DISEASES[f + 8][1] + "."),
                    new UsefulQuestion("What is meant by \"" + TERMS[f + 30][0] + "\"?", TERMS[f + 30][1]))));
        }
    }

    /**
     * Fields are filled by reflection on a no-argument instance. A renamed field makes
     * getDeclaredField throw NoSuchFieldException, which aborts the whole run.
     */
    static McqQuestion question(int id, String text, String answer, ArrayList<String> choices) throws Exception {
        McqQuestion question = new McqQuestion();
        set(question, "id", id);
        set(question, "questionText", text);
        set(question, "answer", answer);
        set(question, "choices", choices);
        return question;
    }

    static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, and
        // setAccessible lets the write reach private fields.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    static void writeNotes(Cipher aes, String name, String title, int d) throws Exception {
        // The heading is the only part that differs by title. The row d picks the disease
        // sentence, and row d + 10 picks the term line.
        String html = "<html><body><h2>" + title + "</h2><p>Sample notes written for this app.</p><ul><li>"
                + capital(DISEASES[d][0]) + " is caused by <i>" + DISEASES[d][1] + "</i>.</li><li>"
                + TERMS[d + 10][0] + ": " + TERMS[d + 10][1] + "</li></ul></body></html>";
        Notes notes = new Notes();
        // The UTF-8 bytes are encrypted in a single doFinal, which returns the cipher to its
        // initialized state so the next call can reuse it. Base64 turns the ciphertext into a
        // String for the notes field.
        notes.setNotesHTML(Base64.getEncoder().encodeToString(aes.doFinal(html.getBytes(StandardCharsets.UTF_8))));
        // The name has no extension, for example notes/botch1.
        write(name, notes);
    }

    static String capital(String s) {
        // Uppercases the first character only. An empty string would throw, but every DISEASES
        // name is non-empty.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static void write(String name, Object object) throws Exception {
        File file = new File(out, name);
        // The mkdirs result is ignored. FileOutputStream replaces any existing file, and
        // try-with-resources closes the stream even when writing fails, so each file holds exactly
        // one serialized object.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file))) {
            stream.writeObject(object);
        }
    }
}
