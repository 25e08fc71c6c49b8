/*
 * Shows a list of study topics for one subject chapter, chosen from a "path" argument passed to
 * the fragment. onCreateView inflates the layout. onViewCreated then calls loadTopics, which
 * splits the path at its first '/' and stores a hard-coded Topic array in the shared topics field.
 * onViewCreated reads that field back and attaches a TopicAdapter only when it is non-null. Two
 * subjects, "os" and "os2", have twelve chapters each with identical titles and file names; any
 * other subject or chapter only writes a debug log.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.topics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.recycler.TopicAdapter;

import assets.AssetPaths;

import model.Topic;

/**
 * The only state kept across lifecycle calls is the topics field; views and the adapter are looked
 * up or built fresh inside onViewCreated.
 */
public class TopicsFragment extends Fragment {

    /**
     * Written only by loadTopics and read in onViewCreated. It starts null and is replaced when a
     * chapter case matches. A path that matches nothing leaves the previous value in place,
     * because loadTopics never clears it. It is public and non-final, so outside code can read or
     * overwrite it between calls.
     */
    public Topic[] topics;

    /**
     * Passing container with attachToRoot false lets the layout's root params be resolved against
     * the parent. The fragment manager adds the returned view itself, so attaching here would add
     * it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_topics, container, false);
    }

    /**
     * Runs after onCreateView has returned the inflated layout, so view already contains
     * recycler_view_topics and can be searched directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The creator of this fragment must call setArguments with a Bundle holding a "path"
        // string. Without arguments, getArguments() returns null and this line throws a
        // NullPointerException. With a Bundle lacking the key, path is null and loadTopics fails
        // at path.indexOf.
        final String path = getArguments().getString("path");
        // Must run before the null check below, so the check sees the array for this path rather
        // than a stale or missing one.
        loadTopics(path);

        // On a fresh fragment, topics is still null when neither switch level matched. The
        // RecyclerView then gets no adapter and shows no items, and the only trace is the debug
        // log from loadTopics.
        if (topics != null) {
            // The view lookup happens only when there is data to show; otherwise the RecyclerView
            // is left untouched.
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view_topics);
            // A new adapter is built on every onViewCreated, so a recreated view is filled from
            // whatever topics holds at that moment.
            mRecyclerView.setAdapter(new TopicAdapter(topics));
            // LinearLayoutManager defaults to vertical orientation, so items stack top to bottom
            // in array order.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    // Path has the form "<subject>/<chapter>", e.g. "os/ch1"; fills topics for that chapter.
    public final void loadTopics(String path) {
        // indexOf gives the first '/' or -1. For "os2/ch3" it is 3. A path with no slash gives -1,
        // and substring(0, -1) throws StringIndexOutOfBoundsException, so the argument must
        // contain at least one '/'. The index is reused on the joined folder strings below, which
        // relies on those strings starting with the same subject characters as path.
        final int slashIndex = path.indexOf('/');
        // A String switch compares with equals, so matching is exact and case-sensitive. "os2/ch3"
        // yields "os2" and goes to the second branch, not this one, while "OS/ch1" falls to the
        // outer default.
        switch (path.substring(0, slashIndex)) {
            // Subject "os": the chapter key selects one of twelve fixed topic arrays.
            case "os":
                // Every asset path in this branch is built from osFolder, so the chapter string and
                // the file names share the same prefix.
                String osFolder = AssetPaths.join(path, "/");
                // Takes the text after the first '/' in osFolder. For "os/ch1" the slash is at index
                // 2, so this starts at index 3. The cases below all end in '/', so they match only
                // when osFolder leaves "ch1/" there.
                String osChapter = osFolder.substring(slashIndex + 1);
                // Each matching case replaces topics with a new array; nothing is appended to a
                // previous list.
                switch (osChapter) {
                    // Chapter 1 files are numbered os1 to os6 with a single digit. Later chapters
                    // put the chapter number before the topic index.
                    case "ch1/":
                        topics = new Topic[]{
                                new Topic("What is operating system?", AssetPaths.join(osFolder, "os1.html")),
                                new Topic("Types of operating system", AssetPaths.join(osFolder, "os2.html")),
                                new Topic("Services of operating system", AssetPaths.join(osFolder, "os3.html")),
                                new Topic("What is System Call?", AssetPaths.join(osFolder, "os4.html")),
                                new Topic("Kernel", AssetPaths.join(osFolder, "os5.html")),
                                new Topic("Operating System Structure", AssetPaths.join(osFolder, "os6.html")),
                        };
                        // Without this break, execution would fall into the "ch2/" case and
                        // overwrite topics with chapter 2's array. The same holds for every break
                        // in both inner switches.
                        break;
                    // Seven topics, files os21.html to os27.html: chapter 2 followed by the topic
                    // index.
                    case "ch2/":
                        topics = new Topic[]{
                                new Topic("Introduction of process", AssetPaths.join(osFolder, "os21.html")),
                                new Topic("Process scheduling and scheduling queues", AssetPaths.join(osFolder, "os22.html")),
                                new Topic("Process Scheduler", AssetPaths.join(osFolder, "os23.html")),
                                new Topic("Operation on process", AssetPaths.join(osFolder, "os24.html")),
                                new Topic("The Fork() System Call", AssetPaths.join(osFolder, "os25.html")),
                                new Topic("Independent processes and cooperating processes", AssetPaths.join(osFolder, "os26.html")),
                                new Topic("Inter process communication (IPC)", AssetPaths.join(osFolder, "os27.html")),
                        };
                        break;
                    // Seven topics, files os31.html to os37.html.
                    case "ch3/":
                        topics = new Topic[]{
                                new Topic("What is Thread?", AssetPaths.join(osFolder, "os31.html")),
                                new Topic("Benefits of Multithreading", AssetPaths.join(osFolder, "os32.html")),
                                new Topic("Process VS Thread", AssetPaths.join(osFolder, "os33.html")),
                                new Topic("User level thread VS Kernel level thread", AssetPaths.join(osFolder, "os34.html")),
                                new Topic("Difference b/w User level thread VS Kernel level thread", AssetPaths.join(osFolder, "os35.html")),
                                new Topic("Thread models", AssetPaths.join(osFolder, "os36.html")),
                                new Topic("Thread issues", AssetPaths.join(osFolder, "os37.html")),
                        };
                        break;
                    // Ten topics. The tenth file is os410.html, chapter 4 followed by index 10, so
                    // file names are not fixed-width.
                    case "ch4/":
                        topics = new Topic[]{
                                new Topic("What is CPU scheduling?", AssetPaths.join(osFolder, "os41.html")),
                                new Topic("Scheduling criteria and time terms of scheduling algorithm", AssetPaths.join(osFolder, "os42.html")),
                                new Topic("Scheduling Algorithms", AssetPaths.join(osFolder, "os43.html")),
                                new Topic("Shortest Job First (SJF)", AssetPaths.join(osFolder, "os44.html")),
                                new Topic("Shortest Remaining Time First (SRTF)", AssetPaths.join(osFolder, "os45.html")),
                                new Topic("Priority Scheduling Algorithm", AssetPaths.join(osFolder, "os46.html")),
                                new Topic("Round Robin Scheduling", AssetPaths.join(osFolder, "os47.html")),
                                new Topic("Multilevel Queue Scheduling", AssetPaths.join(osFolder, "os48.html")),
                                new Topic("Highest Response Ratio Next (HRRN)", AssetPaths.join(osFolder, "os49.html")),
                                new Topic("Starvation and Aging", AssetPaths.join(osFolder, "os410.html")),
                        };
                        break;
                    // Seven topics, files os51.html to os57.html.
                    case "ch5/":
                        topics = new Topic[]{
                                new Topic("Process Synchronization", AssetPaths.join(osFolder, "os51.html")),
                                new Topic("Synchronization Hardware", AssetPaths.join(osFolder, "os52.html")),
                                new Topic("Mutex Locks: Process Synchronization Tool", AssetPaths.join(osFolder, "os53.html")),
                                new Topic("Semaphores: Process Synchronization Tool", AssetPaths.join(osFolder, "os54.html")),
                                new Topic("Mutex VS Semaphore", AssetPaths.join(osFolder, "os55.html")),
                                new Topic("Classic Problems of Synchronization", AssetPaths.join(osFolder, "os56.html")),
                                new Topic("General Questions: Semaphore & Mutex", AssetPaths.join(osFolder, "os57.html")),
                        };
                        break;
                    // Five topics, files os61.html to os65.html.
                    case "ch6/":
                        topics = new Topic[]{
                                new Topic("Deadlock", AssetPaths.join(osFolder, "os61.html")),
                                new Topic("Resource Allocation Graph (RAG)", AssetPaths.join(osFolder, "os62.html")),
                                new Topic("Methods for Handling Deadlocks", AssetPaths.join(osFolder, "os63.html")),
                                new Topic("Bankers Algorithm", AssetPaths.join(osFolder, "os64.html")),
                                new Topic("Deadlock Detection", AssetPaths.join(osFolder, "os65.html")),
                        };
                        break;
                    // Eight topics, files os71.html to os78.html.
                    case "ch7/":
                        topics = new Topic[]{
                                new Topic("Introduction to Memory Management", AssetPaths.join(osFolder, "os71.html")),
                                new Topic("Logical- Versus Physical-Address Space", AssetPaths.join(osFolder, "os72.html")),
                                new Topic("Swapping", AssetPaths.join(osFolder, "os73.html")),
                                new Topic("Contiguous Memory Allocation", AssetPaths.join(osFolder, "os74.html")),
                                new Topic("Fragmentation", AssetPaths.join(osFolder, "os75.html")),
                                new Topic("Segmentation", AssetPaths.join(osFolder, "os76.html")),
                                new Topic("Paging", AssetPaths.join(osFolder, "os77.html")),
                                new Topic("Multi-Level Paging", AssetPaths.join(osFolder, "os78.html")),
                        };
                        break;
                    // Seven topics, files os81.html to os87.html.
                    case "ch8/":
                        topics = new Topic[]{
                                new Topic("Virtual Memory", AssetPaths.join(osFolder, "os81.html")),
                                new Topic("Demand Paging", AssetPaths.join(osFolder, "os82.html")),
                                new Topic("Comparison of different memory management techniques", AssetPaths.join(osFolder, "os83.html")),
                                new Topic("Page Replacement Algorithms", AssetPaths.join(osFolder, "os84.html")),
                                new Topic("Optimal Replacement Algorithm", AssetPaths.join(osFolder, "os85.html")),
                                new Topic("Least Recently Used", AssetPaths.join(osFolder, "os86.html")),
                                new Topic("Frame allocation", AssetPaths.join(osFolder, "os87.html")),
                        };
                        break;
                    // Two entries with the same title, pointing at os91.html and os92.html
                    // respectively.
                    case "ch9/":
                        topics = new Topic[]{
                                new Topic("Directory Structures", AssetPaths.join(osFolder, "os91.html")),
                                new Topic("Directory Structures", AssetPaths.join(osFolder, "os92.html")),
                        };
                        break;
                    // Two-digit chapters give keys such as "ch10/", and their files join the
                    // digits. Chapter 10, topic 1 is os101.html.
                    case "ch10/":
                        topics = new Topic[]{
                                new Topic("Input Output System", AssetPaths.join(osFolder, "os101.html")),
                                new Topic("Disk Interleaving", AssetPaths.join(osFolder, "os102.html")),
                                new Topic("Disk Scheduling Algorithm", AssetPaths.join(osFolder, "os103.html")),
                                new Topic("Examples of Disk Scheduling Algorithms", AssetPaths.join(osFolder, "os104.html")),
                        };
                        break;
                    // Six topics, files os111.html to os116.html.
                    case "ch11/":
                        topics = new Topic[]{
                                new Topic("Computer Security", AssetPaths.join(osFolder, "os111.html")),
                                new Topic("Authentication", AssetPaths.join(osFolder, "os112.html")),
                                new Topic("One Time passwords", AssetPaths.join(osFolder, "os113.html")),
                                new Topic("Program Threats", AssetPaths.join(osFolder, "os114.html")),
                                new Topic("System Threats", AssetPaths.join(osFolder, "os115.html")),
                                new Topic("Computer Security Classifications", AssetPaths.join(osFolder, "os116.html")),
                        };
                        break;
                    // Five topics, files os121.html to os125.html.
                    case "ch12/":
                        topics = new Topic[]{
                                new Topic("Introduction to Linux", AssetPaths.join(osFolder, "os121.html")),
                                new Topic("Shell", AssetPaths.join(osFolder, "os122.html")),
                                new Topic("Linux Basic Commands", AssetPaths.join(osFolder, "os123.html")),
                                new Topic("DOS : Internal Commands", AssetPaths.join(osFolder, "os124.html")),
                                new Topic("DOS :External commands", AssetPaths.join(osFolder, "os125.html")),
                        };
                        break;
                    // Reached for any chapter outside ch1 to ch12, for example "os/ch13". Topics
                    // is not written here, so it keeps its earlier value, which is null for a new
                    // fragment.
                    default:
                        // Debug-level log only; no exception is thrown and the caller cannot tell
                        // from a return value that nothing matched.
                        Log.d("TopicsFragment", "No matching sub-topics!");
                        break;
                }
                // Ends the outer "os" case. Without it, control would fall into the "os2" case,
                // recompute the folder and replace topics with os2 paths, or log a chapter miss
                // there.
                break;
            // This subject uses the same chapters, titles and file names as "os". Only the subject
            // prefix in os2Folder differs, so the asset paths point under "os2/".
            case "os2":
                // Built from the same path as in the "os" branch, but kept in a separate variable.
                // Switch cases share one scope, so reusing the name osFolder would not compile.
                String os2Folder = AssetPaths.join(path, "/");
                // For "os2/ch1" the slash is at index 3, so the chapter text starts at index 4 of
                // os2Folder. The three-letter subject shifts the index by one compared with "os".
                String os2Chapter = os2Folder.substring(slashIndex + 1);
                // The chapter keys here mirror the "os" switch one for one. A chapter added to or
                // removed from one subject is not reflected in the other unless both switches are
                // edited.
                switch (os2Chapter) {
                    // Same six titles and os1 to os6 file names as the "os" branch, joined under
                    // os2Folder.
                    case "ch1/":
                        topics = new Topic[]{
                                new Topic("What is operating system?", AssetPaths.join(os2Folder, "os1.html")),
                                new Topic("Types of operating system", AssetPaths.join(os2Folder, "os2.html")),
                                new Topic("Services of operating system", AssetPaths.join(os2Folder, "os3.html")),
                                new Topic("What is System Call?", AssetPaths.join(os2Folder, "os4.html")),
                                new Topic("Kernel", AssetPaths.join(os2Folder, "os5.html")),
                                new Topic("Operating System Structure", AssetPaths.join(os2Folder, "os6.html")),
                        };
                        break;
                    // Seven topics, files os21.html to os27.html under the os2 folder.
                    case "ch2/":
                        topics = new Topic[]{
                                new Topic("Introduction of process", AssetPaths.join(os2Folder, "os21.html")),
                                new Topic("Process scheduling and scheduling queues", AssetPaths.join(os2Folder, "os22.html")),
                                new Topic("Process Scheduler", AssetPaths.join(os2Folder, "os23.html")),
                                new Topic("Operation on process", AssetPaths.join(os2Folder, "os24.html")),
                                new Topic("The Fork() System Call", AssetPaths.join(os2Folder, "os25.html")),
                                new Topic("Independent processes and cooperating processes", AssetPaths.join(os2Folder, "os26.html")),
                                new Topic("Inter process communication (IPC)", AssetPaths.join(os2Folder, "os27.html")),
                        };
                        break;
                    // Seven topics, files os31.html to os37.html.
                    case "ch3/":
                        topics = new Topic[]{
                                new Topic("What is Thread?", AssetPaths.join(os2Folder, "os31.html")),
                                new Topic("Benefits of Multithreading", AssetPaths.join(os2Folder, "os32.html")),
                                new Topic("Process VS Thread", AssetPaths.join(os2Folder, "os33.html")),
                                new Topic("User level thread VS Kernel level thread", AssetPaths.join(os2Folder, "os34.html")),
                                new Topic("Difference b/w User level thread VS Kernel level thread", AssetPaths.join(os2Folder, "os35.html")),
                                new Topic("Thread models", AssetPaths.join(os2Folder, "os36.html")),
                                new Topic("Thread issues", AssetPaths.join(os2Folder, "os37.html")),
                        };
                        break;
                    // Ten topics, ending with os410.html as in the "os" branch.
                    case "ch4/":
                        topics = new Topic[]{
                                new Topic("What is CPU scheduling?", AssetPaths.join(os2Folder, "os41.html")),
                                new Topic("Scheduling criteria and time terms of scheduling algorithm", AssetPaths.join(os2Folder, "os42.html")),
                                new Topic("Scheduling Algorithms", AssetPaths.join(os2Folder, "os43.html")),
                                new Topic("Shortest Job First (SJF)", AssetPaths.join(os2Folder, "os44.html")),
                                new Topic("Shortest Remaining Time First (SRTF)", AssetPaths.join(os2Folder, "os45.html")),
                                new Topic("Priority Scheduling Algorithm", AssetPaths.join(os2Folder, "os46.html")),
                                new Topic("Round Robin Scheduling", AssetPaths.join(os2Folder, "os47.html")),
                                new Topic("Multilevel Queue Scheduling", AssetPaths.join(os2Folder, "os48.html")),
                                new Topic("Highest Response Ratio Next (HRRN)", AssetPaths.join(os2Folder, "os49.html")),
                                new Topic("Starvation and Aging", AssetPaths.join(os2Folder, "os410.html")),
                        };
                        break;
                    // Seven topics, files os51.html to os57.html.
                    case "ch5/":
                        topics = new Topic[]{
                                new Topic("Process Synchronization", AssetPaths.join(os2Folder, "os51.html")),
                                new Topic("Synchronization Hardware", AssetPaths.join(os2Folder, "os52.html")),
                                new Topic("Mutex Locks: Process Synchronization Tool", AssetPaths.join(os2Folder, "os53.html")),
                                new Topic("Semaphores: Process Synchronization Tool", AssetPaths.join(os2Folder, "os54.html")),
                                new Topic("Mutex VS Semaphore", AssetPaths.join(os2Folder, "os55.html")),
                                new Topic("Classic Problems of Synchronization", AssetPaths.join(os2Folder, "os56.html")),
                                new Topic("General Questions: Semaphore & Mutex", AssetPaths.join(os2Folder, "os57.html")),
                        };
                        break;
                    // Five topics, files os61.html to os65.html.
                    case "ch6/":
                        topics = new Topic[]{
                                new Topic("Deadlock", AssetPaths.join(os2Folder, "os61.html")),
                                new Topic("Resource Allocation Graph (RAG)", AssetPaths.join(os2Folder, "os62.html")),
                                new Topic("Methods for Handling Deadlocks", AssetPaths.join(os2Folder, "os63.html")),
                                new Topic("Bankers Algorithm", AssetPaths.join(os2Folder, "os64.html")),
                                new Topic("Deadlock Detection", AssetPaths.join(os2Folder, "os65.html")),
                        };
                        break;
                    // Eight topics, files os71.html to os78.html.
                    case "ch7/":
                        topics = new Topic[]{
                                new Topic("Introduction to Memory Management", AssetPaths.join(os2Folder, "os71.html")),
                                new Topic("Logical- Versus Physical-Address Space", AssetPaths.join(os2Folder, "os72.html")),
                                new Topic("Swapping", AssetPaths.join(os2Folder, "os73.html")),
                                new Topic("Contiguous Memory Allocation", AssetPaths.join(os2Folder, "os74.html")),
                                new Topic("Fragmentation", AssetPaths.join(os2Folder, "os75.html")),
                                new Topic("Segmentation", AssetPaths.join(os2Folder, "os76.html")),
                                new Topic("Paging", AssetPaths.join(os2Folder, "os77.html")),
                                new Topic("Multi-Level Paging", AssetPaths.join(os2Folder, "os78.html")),
                        };
                        break;
                    // Seven topics, files os81.html to os87.html.
                    case "ch8/":
                        topics = new Topic[]{
                                new Topic("Virtual Memory", AssetPaths.join(os2Folder, "os81.html")),
                                new Topic("Demand Paging", AssetPaths.join(os2Folder, "os82.html")),
                                new Topic("Comparison of different memory management techniques", AssetPaths.join(os2Folder, "os83.html")),
                                new Topic("Page Replacement Algorithms", AssetPaths.join(os2Folder, "os84.html")),
                                new Topic("Optimal Replacement Algorithm", AssetPaths.join(os2Folder, "os85.html")),
                                new Topic("Least Recently Used", AssetPaths.join(os2Folder, "os86.html")),
                                new Topic("Frame allocation", AssetPaths.join(os2Folder, "os87.html")),
                        };
                        break;
                    // Two entries titled alike, pointing at os91.html and os92.html.
                    case "ch9/":
                        topics = new Topic[]{
                                new Topic("Directory Structures", AssetPaths.join(os2Folder, "os91.html")),
                                new Topic("Directory Structures", AssetPaths.join(os2Folder, "os92.html")),
                        };
                        break;
                    // Four topics, files os101.html to os104.html.
                    case "ch10/":
                        topics = new Topic[]{
                                new Topic("Input Output System", AssetPaths.join(os2Folder, "os101.html")),
                                new Topic("Disk Interleaving", AssetPaths.join(os2Folder, "os102.html")),
                                new Topic("Disk Scheduling Algorithm", AssetPaths.join(os2Folder, "os103.html")),
                                new Topic("Examples of Disk Scheduling Algorithms", AssetPaths.join(os2Folder, "os104.html")),
                        };
                        break;
                    // Six topics, files os111.html to os116.html.
                    case "ch11/":
                        topics = new Topic[]{
                                new Topic("Computer Security", AssetPaths.join(os2Folder, "os111.html")),
                                new Topic("Authentication", AssetPaths.join(os2Folder, "os112.html")),
                                new Topic("One Time passwords", AssetPaths.join(os2Folder, "os113.html")),
                                new Topic("Program Threats", AssetPaths.join(os2Folder, "os114.html")),
                                new Topic("System Threats", AssetPaths.join(os2Folder, "os115.html")),
                                new Topic("Computer Security Classifications", AssetPaths.join(os2Folder, "os116.html")),
                        };
                        break;
                    // Five topics, files os121.html to os125.html.
                    case "ch12/":
                        topics = new Topic[]{
                                new Topic("Introduction to Linux", AssetPaths.join(os2Folder, "os121.html")),
                                new Topic("Shell", AssetPaths.join(os2Folder, "os122.html")),
                                new Topic("Linux Basic Commands", AssetPaths.join(os2Folder, "os123.html")),
                                new Topic("DOS : Internal Commands", AssetPaths.join(os2Folder, "os124.html")),
                                new Topic("DOS :External commands", AssetPaths.join(os2Folder, "os125.html")),
                        };
                        break;
                    // Any chapter key not listed above, such as "ch0/" or "ch13/", lands here and
                    // leaves topics unchanged.
                    default:
                        // Same tag and message as the "os" branch, so the log does not say which
                        // subject missed.
                        Log.d("TopicsFragment", "No matching sub-topics!");
                        break;
                }
                // This is the last named case. Without this break, control would fall into the
                // default below and log "No matching topics!" even after a chapter matched.
                break;
            // Any subject other than exactly "os" or "os2", for example "dbms" from "dbms/ch1".
            // Neither inner switch runs, so topics is untouched.
            default:
                // The message differs from the inner defaults, which tells an unknown subject
                // apart from an unknown chapter in the debug log.
                Log.d("TopicsFragment", "No matching topics!");
                break;
        }
    }
}
