/*
 * Shows the facts of one set as a scrolling list. onCreateView reads "facts_set_number" from the
 * fragment arguments and runs one switch branch, which fills an ArrayList of Fact rows and holds
 * back its final fact in the local variable fact. That fact is appended after the switch, and the
 * list goes to a FactsAdapter in a vertical RecyclerView. Values 0 through 4 each select fixed
 * text, and any other number yields a single placeholder row. No list is kept in a field, so the
 * rows are rebuilt every time the view is created.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.facts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FactsAdapter;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Fact;

import java.util.ArrayList;

/**
 * Keeps no data beyond the view and adapter references; all content comes from the switch in
 * onCreateView.
 */
public class FactsDetailFragment extends Fragment {
    /**
     * Assigned in onCreateView from the inflated layout, so it is null before the first view is
     * created.
     */
    public RecyclerView recyclerView;
    /**
     * Replaced with a new adapter on every onCreateView, built from that call's list.
     */
    public FactsAdapter adapter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so input arrives
     * only through the arguments Bundle.
     */
    public FactsDetailFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_facts_detail, container, false);
        // The id has to exist in fragment_facts_detail; otherwise recyclerView is null and the
        // calls below it throw.
        recyclerView = view.findViewById(R.id.recycler_facts);

        // A missing "facts_set_number" key falls back to 0, which shows the first set.
        // getArguments() itself must not be null here, or the call throws.
        int categoryNumber = getArguments().getInt("facts_set_number",0);
        // Left unassigned here, but every branch, default included, assigns it. Java's
        // definite-assignment check requires that before the add after the switch, so a new case
        // without an assignment would not compile.
        Fact fact;
        // Collects the rows in display order: the switch appends all but the last row, and the
        // line after the switch appends the last.
        ArrayList<Fact> list = new ArrayList<>();
        // The cases appear as 0, 1, 3, 4, 2 in the source, but Java matches by value, so this
        // order has no effect. Each case ends with break, so no branch falls into the next. For
        // example, the number 2 runs only the case 2 block near the end.
        switch (categoryNumber) {
            // Set 0 has eight list entries plus the closing fact, which gives nine rows about
            // plants in daily life, their age and their numbers.
            case 0:
                list.add(new Fact("Early humans were weaving fibers of flax plants into rough clothing as early as 36,000 years ago."));
                list.add(new Fact("Vanilla, chocolate, coffee, tea, cinnamon, and mint are all made from plants."));
                list.add(new Fact("Plant products kill tens of thousands of people every year, not only through accidental poisoning but through cancer caused by smoking tobacco."));
                list.add(new Fact("Science and the scientific method are a simple set of accepted rules about the ways in which evidence can be gathered and processed."));
                list.add(new Fact("Plants, as distinct from algae, have existed for more than 420 million years."));
                list.add(new Fact("Photosynthesis captures energy in sunlight and is almost the only source of energy for all life on Earth."));
                list.add(new Fact("There are almost 297,000 species of living plants and about 1,260,000 species of animals."));
                list.add(new Fact("Plants are adapted to live everywhere on land in extraordinarily diverse conditions except where it is severely cold (under permanent snow and ice) or dry (parts of the Sahara Desert)."));
                // The last fact of each set is held in fact rather than added, so that the shared
                // add after the switch places it at the end.
                fact = new Fact("Plants defend themselves from herbivores with spines and poisons but simultaneously provide food for animals that pollinate them.");
                break;
            // Set 1 has 26 entries plus the closing fact, which gives 27 rows about cells,
            // tissues, organs, wood and reproduction.
            case 1:
                list.add(new Fact("All organisms are composed of cells."));
                list.add(new Fact("The bodies of some algae consist of just a single cell but all plants have multicellular bodies. Giant trees contain trillions of cells."));
                list.add(new Fact("Many cells must be alive to be functional (for example, cells that photosynthesize or transport sugar), whereas others must be dead (such as cells that conduct water or make up the shells of nuts)."));
                list.add(new Fact("Some plant cells are large enough to be seen with the naked eye; examples are the finest strands composing cotton thread and the filaments along the torn edge of paper."));
                list.add(new Fact("The processes of nuclear division are almost identical in plants and animals."));
                list.add(new Fact("The processes by which plant cells divide differ greatly from the processes used by animals."));
                list.add(new Fact("Cells in mature plant organs such as fully expanded leaves or open flowers typically do not divide; only cells in very immature organs divide."));
                list.add(new Fact("Mitochondria and plastids replicate their DNA and divide using processes similar to those of bacteria."));
                list.add(new Fact("All soft parts of plants, such as flowers and leaves, are composed of cells that live only briefly, just a few days for flowers, just from spring until autumn for most leaves."));
                list.add(new Fact("Most hard parts of plants, such as wood and the shells around seeds, are composed of cells that usually die immediately after they have hardened."));
                // Row 11 of set 1, where the rows move from cells to shoots and leaves.
                list.add(new Fact("Almost all shoots, even the highly modified shoots of cacti, orchids, bulbs, and vines, have just one pattern of tissues: Once you have learned the pattern of one stem, you know the pattern present in almost all."));
                list.add(new Fact("Some plants, such as lettuce and cabbage, consist almost entirely of leaves, having only a short stem and a few roots."));
                list.add(new Fact("The thin, flat shapes of most foliage leaves are adaptations that facilitate the absorption of sunlight and carbon dioxide."));
                list.add(new Fact("All foliage leaves have chlorophyll; some plants have red or purple foliage leaves due to such large amounts of red pigment that the chlorophyll is hidden."));
                list.add(new Fact("Leaves have such dense networks of vascular bundles (veins) that every leaf cell is close to cells of xylem and phloem."));
                // Row 16 of set 1, where the rows turn to roots.
                list.add(new Fact("We know very little about roots because they are hidden in soil and we cannot easily see when they are active or dormant, or even if they have died."));
                list.add(new Fact("Root organization is similar to shoot organization: Roots have an epidermis, cortex, phloem, and xylem, but they lack pith."));
                list.add(new Fact("Certain cells in the tips of roots have dense starch grains that sink to the bottom of the cells; this indicates to the cells which way is down."));
                list.add(new Fact("Some plants (mangroves) that grow along seashores have roots that grow upward, providing submerged roots with oxygen."));
                // Row 20 of set 1, where the rows turn to woody growth.
                list.add(new Fact("Woody plants are usually easy to recognize: If you think a tree or shrub is woody, you are probably correct."));
                list.add(new Fact("Only a few plants will fool you: Palms and bamboos have no wood, and many plants that appear to be herbs (they die after a few months and decompose during winter) have a small amount of delicate wood."));
                list.add(new Fact("Most woody plants add a new layer of wood (a growth ring) around their trunk, branches, and roots every year."));
                list.add(new Fact("There is no theoretical limit to how long a plant can live and how wide it can become; a cypress in Oaxaca, Mexico has a diameter of 11.6 m (38 feet)."));
                // Row 24 of set 1, where the rows turn to flowers, seeds and reproduction.
                list.add(new Fact("Flowers contain the organs and tissues angiosperms need for sexual reproduction; cones are equivalent structures in conifers."));
                list.add(new Fact("In addition to sexual reproduction, many plants also reproduce asexually, producing progeny that are clones of themselves."));
                list.add(new Fact("Seeds are always produced within a fruit or a cone; there are no exceptions (the tan-colored strawberry “seeds” are fruits that each contain one true seed, and the red sweet tissue is a “false fruit”)."));
                // The closing fact of set 1, appended after the switch as row 27.
                fact = new Fact("Pollen grains are complete plants: They have less than a dozen cells, have no leaves, no roots, and no stems, but are in fact complete plants.");
                break;
            // Set 3 is the largest, with 34 entries plus the closing fact, which gives 35 rows.
            // They run from inheritance and species through algae, mosses, ferns, conifers and
            // flowering plants to plants in human history.
            case 3:
                list.add(new Fact("Plants inherit one set of chromosomes through the sperm cell in pollen and one set through the egg cell in the ovule."));
                list.add(new Fact("Plants are promiscuous: Each plant will have hundreds or thousands of flowers, and it is possible that pollinators will bring pollen from so many other plants that each seed has a different “father” (pollen parent)."));
                list.add(new Fact("All the seeds produced by a single plant have the same “mother” (ovule parent), the plant itself."));
                list.add(new Fact("Domesticated crop plants have been interbred with each other for thousands of years, but most still have wild relatives that can interbreed with them."));
                list.add(new Fact("People used to think of species as being a set of uniform individuals, just as all hydrogen atoms are identical."));
                list.add(new Fact("But we realize that even though all people are the same species, Homo sapiens, there is variability of individuals; the same is true in plants. Individuals of a species are neither identical nor interchangeable the way hydrogen atoms are."));
                list.add(new Fact("A mutation is usually important only if it affects a cell that produces spores or gametes such that the mutation can be passed to subsequent generations."));
                list.add(new Fact("The individuals of a species may be spread over thousands of square kilometers, and a mutation in one area has no immediate impact on individuals located far from it, even if the mutation is beneficial or harmful."));
                list.add(new Fact("All plants evolved from one ancestral set of plants, so all are related to each other and have one common ancestor."));
                list.add(new Fact("Until the 1800s, anyone could make up their own name for a plant or animal; names were very confusing."));
                list.add(new Fact("In the mid-1800s, various scientific societies decided they would accept only one set of names, those based on the work of Carolus Linnaeus."));
                list.add(new Fact("Ancient manuscripts in the cuneiform of Sumerians and hieroglyphics of Egyptians name numerous plants, but without pictures, we do not know which plants these refer to."));
                // Row 13 of set 3, where the rows move from naming and evolution to algae.
                list.add(new Fact("Many algae in lakes and streams are mistakenly called moss."));
                list.add(new Fact("Many algae live in soil, more live in freshwater, and many inhabit oceans, but none lives at water depths where sunlight does not penetrate."));
                list.add(new Fact("Algae are often referred to by their color, such as green algae, red algae, brown algae, and so on; these differ not only in their pigments but also in basic anatomy and reproduction."));
                // Row 16 of set 3, where the rows turn to mosses, liverworts and hornworts.
                list.add(new Fact("Many species of mosses and liverworts, when viewed with a hand lens, are as easy to recognize as wildflowers."));
                list.add(new Fact("The green moss plants you see are haploid; the small tan or brown capsules and stalks they sometimes have are diploid."));
                list.add(new Fact("Many mosses are adapted to deserts; dew forms on their tips on cool mornings and is conducted downward along the exterior of the moss."));
                list.add(new Fact("Many of the characters of hornworts and some liverworts are very similar to those of the first true plants."));
                // Row 20 of set 3, where the rows turn to ferns.
                list.add(new Fact("Most of the plants in this chapter are ferns."));
                list.add(new Fact("Ferns never produce flowers, seeds, fruit, or wood."));
                list.add(new Fact("Some garden ferns act like lilies: During seasons of stress, the foliage dies back and only the underground stems remain alive. They re-sprout when conditions improve."));
                list.add(new Fact("Ferns are an extremely diverse clade and occupy habitats as different as shady forests, the full sun of deserts, high mountains, and lakes."));
                // Row 24 of set 3, where the rows turn to conifers and other seed plants.
                list.add(new Fact("Most of the plants in this chapter are conifers: Christmas trees and their relatives."));
                list.add(new Fact("All species in this chapter have two types of cones: pollen cones and seed cones."));
                list.add(new Fact("Before the evolution of seeds, animals had only leaves, stems, and roots to eat, all of which are much lower in nutrients than seeds."));
                list.add(new Fact("The plants in this chapter are usually called gymnosperms but recent evidence indicates these plants are not one complete clade."));
                // Row 28 of set 3, where the rows turn to flowering plants.
                list.add(new Fact("There are more species of flowering plants than all other groups of plants combined."));
                list.add(new Fact("Some flowers, such as those of cattails, maples, and oaks, are so tiny and inconspicuous you might not realize they are flowers."));
                list.add(new Fact("The largest flower in the world, Rafflesia arnoldii, is about 1 m in diameter and is produced by a parasitic plant."));
                list.add(new Fact("All angiosperms produce seeds, but orchids produce very tiny, underdeveloped dust-like seeds that are almost microscopic; the embryo is just a few dozen cells or less."));
                // Row 32 of set 3, where the rows turn to plants in human history.
                list.add(new Fact("People changed from being hunter–gatherers to farming city dwellers only after the end of the Pleistocene Glaciation 12,000 years ago."));
                list.add(new Fact("Aztec chocolate was savory and bitter (think of Mexican mole sauce); sweet milk chocolate was invented in Europe."));
                list.add(new Fact("The quest for spice plants such as cinnamon, cloves, and black pepper was the motivating force for the discovery of the Americas, the circumnavigation of the Earth, and virtually all other early worldwide explorations."));
                // The closing fact of set 3, appended as row 35.
                fact = new Fact("Evidence continues to accumulate that marijuana has many beneficial effects and virtually no harmful ones.");
                break;
            // Set 4 has 12 entries plus the closing fact, which gives 13 rows about populations,
            // communities, biomes and climate.
            case 4:
                list.add(new Fact("All the members of a species that live close together constitute a population."));
                list.add(new Fact("Whereas an individual has certain characters (it is short or tall, resistant to disease or not), a population has all the characters of all its members."));
                list.add(new Fact("The members of populations harm each other (they compete for resources) and help each other (together they provide enough nectar and pollen to support a population of pollinators)."));
                list.add(new Fact("Just as human populations have an age structure, some members of plant populations are very young, some are old, and many are middle-aged."));
                // Row 5 of set 4, where the rows move from populations to communities.
                list.add(new Fact("All individual organisms are members of a community, which consists of all the individuals that live at the same time and place."));
                list.add(new Fact("We humans are members of any community where we live, hunt, fish, mine minerals, or otherwise affect other organisms."));
                list.add(new Fact("Any natural area, no matter how rich its diversity, lacks thousands of species that cannot compete against the organisms that are already present."));
                list.add(new Fact("Many plants, animals, and microbes help each other in pollination and nitrogen fixation, but only so long as it is beneficial to each."));
                list.add(new Fact("Wildlife preserves designed to help a particular species must also help all the community members on which that species depends."));
                // Row 10 of set 4, where the rows turn to biomes and climate.
                list.add(new Fact("Biomes such as tropical rain forests are sets of particular types of plants in particular climates. The actual species vary from one rain forest to another but the types of plants are the same."));
                list.add(new Fact("Our common words “desert,” “forest,” “grassland,” “marsh,” and so on are remarkably accurate for naming several important biomes."));
                list.add(new Fact("If Earth’s axis of rotation were vertical and its orbit perfectly circular, we would have no seasons."));
                // The closing fact of set 4, appended as row 13.
                fact = new Fact("Circulation in the atmosphere and oceans not only moves massive quantities of material but it also moves heat.");
                break;
            // Set 2 comes last in the source but is reached for the value 2 like any other case.
            // It has 23 entries plus the closing fact, which gives 24 rows.
            case 2:
                // Rows 1 to 3 of set 2 cover light and photosynthesis.
                list.add(new Fact("The photosynthetic pigment chlorophyll absorbs mostly red and blue but is poor at absorbing green light. Green light bounces off and thus leaves appear to be green."));
                list.add(new Fact("Almost all energy used by animals, fungi, and everything else is the energy of sunlight captured by photosynthesis in plants, algae, and cyanobacteria."));
                list.add(new Fact("Light intensity must be just right; in habitats where sunlight is too intense (deserts, mountaintops), plants often have hairs or spines that shade the plant; if light is too dim (in a shady forest or deep in the ocean) not enough energy is available to allow life."));
                // Row 4 of set 2, where the rows turn to respiration and ATP.
                list.add(new Fact("A glucose molecule has too much energy to be used in most chemical reactions; respiration breaks its energy into 36 smaller “pieces,” each in an ATP molecule."));
                list.add(new Fact("Respiration is one of the most ancient of all metabolisms: Almost all organisms respire by more or less the same metabolic pathways."));
                list.add(new Fact("Aerobic respiration requires oxygen and produces many ATP molecules for each glucose molecule respired."));
                list.add(new Fact("Anaerobic respiration does not require oxygen but produces fewer ATP molecules per glucose molecule."));
                list.add(new Fact("“Aerobic exercise” activities are actually anaerobic if you run, bike, or exercise so rapidly your blood cannot bring oxygen as quickly as your muscles need it."));
                // Row 9 of set 2, where the rows turn to water and sugar transport.
                list.add(new Fact("Air is usually so dry it can pull water out of plants, the same way it makes our skin dry and lips chapped."));
                list.add(new Fact("Water is pulled upward through plants, similar to lifting an entire icicle simply by pulling up on its top."));
                list.add(new Fact("In contrast, sugary syrup is pushed through phloem the same way that sweat is pushed through sweat glands."));
                list.add(new Fact("In late winter and early spring, maple trees conduct sugar through xylem rather than through phloem; maple syrup is concentrated xylem sap."));
                // Row 13 of set 2, where the rows turn to minerals and fertilizers.
                list.add(new Fact("Plants contain only a small amount of minerals: The ash left after a plant or piece of wood is burned contains all its minerals."));
                list.add(new Fact("Fertilizers—either commercial or composted food scraps—are effective because of the minerals they make available."));
                list.add(new Fact("Commercial inorganic fertilizers can “burn” a plant if applied at a high concentration (dog urine is also too strong for many plants when “applied directly”)."));
                list.add(new Fact("Sewage from cities, along with the runoff fertilizers from farms, overnourishes rivers and lakes, and usually causes excessive growth of algae and bacteria (called eutrophication)."));
                // Row 17 of set 2, where the rows turn to development, environmental signals and
                // genes.
                list.add(new Fact("All organisms begin life as a spherical fertilized egg, with differences in genes, gene expression, growth, and morphogenesis producing all the different types of individuals."));
                list.add(new Fact("During growth and development, various parts of a plant send chemical messages to other parts, such that development is coordinated."));
                list.add(new Fact("Organisms obtain information from their environment: If grown in continuous light and unchanging temperatures, plants do not develop properly."));
                list.add(new Fact("Plants grown in microgravity on the International Space Station may bloom and produce seeds, but they often have odd shapes due to lack of gravity."));
                list.add(new Fact("Our genes control our development partly by directing the synthesis of enzymes such that needed metabolic pathways are functional."));
                list.add(new Fact("Other genes direct the production of structural proteins that alter cell shape."));
                list.add(new Fact("Very few genes code for only one character such as brown eyes versus blue eyes."));
                // The closing fact of set 2, appended as row 24.
                fact = new Fact("Most genes affect parts of one or several metabolic pathways, so when they mutate, they affect multiple pathways and characters.");
                break;
            // Any number outside 0 to 4, such as 5 or -1, lands here.
            default:
                // The list is still empty on this path, so the screen shows exactly one row with
                // this message.
                fact = new Fact("No facts found!");
        }
        // This add runs after every branch, so the list always has at least one row: the closing
        // fact of a set or the default message.
        list.add(fact);

        // The adapter is built from this call's list alone, so each new view starts from the
        // switch again and keeps no earlier rows.
        adapter = new FactsAdapter(list);
        // A RecyclerView shows no rows without a layout manager; this one stacks the facts in one
        // vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The inflated view, with its filled RecyclerView, goes back to the fragment manager to be
        // attached.
        return view;
    }

}
