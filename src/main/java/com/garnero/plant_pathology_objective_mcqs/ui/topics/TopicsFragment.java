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
 * Shows the topic list for one chapter. The chapter is chosen by the "path" argument, and each
 * topic is paired with an HTML asset path built from that path.
 */
public class TopicsFragment extends Fragment {

    /**
     * Holds whatever the last loadTopics call assigned. A call that matches nothing does not clear
     * it, so an earlier chapter's topics stay in place.
     */
    public Topic[] topics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_topics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments must carry a "path" string, and loadTopics expects it to contain a '/'. A
        // null path makes loadTopics throw a NullPointerException when it calls indexOf.
        final String path = getArguments().getString("path");
        // Topics have to be loaded before the null check below, because that check reads the field
        // this call fills in.
        loadTopics(path);

        // If no subject or chapter matched, topics stays null and the list is never attached. The
        // view then shows the inflated layout with no adapter.
        if (topics != null) {
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view_topics);
            // Set the adapter and the layout manager together. A RecyclerView with no layout
            // manager lays out no items.
            mRecyclerView.setAdapter(new TopicAdapter(topics));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    // Path has the form "<subject>/<chapter>", e.g. "os/ch1"; fills topics for that chapter.
    public final void loadTopics(String path) {
        // If the path has no '/', indexOf returns -1 and the substring below throws
        // StringIndexOutOfBoundsException. Callers must always include a subject and a chapter.
        final int slashIndex = path.indexOf('/');
        // The subject is everything before the first '/'. For "os/ch1" that gives "os", and the
        // match is exact and case-sensitive.
        switch (path.substring(0, slashIndex)) {
            case "os":
                // Every asset path in this branch is built from join, so the chapter string and
                // the file names share the same prefix.
                String join = AssetPaths.join(path, "/");
                // Takes the text after the first '/' in join. For "os/ch1" the slash is at index
                // 2, so this starts at index 3. The cases below all end in '/', so they match only
                // when join leaves "ch1/" there.
                String substring = join.substring(slashIndex + 1);
                // Chapter labels must be unique. Each case replaces the whole topics array and
                // does not append to it.
                switch (substring) {
                    case "ch1/":
                        // Titles and file names are listed in display order. The array order is
                        // the order the list shows them.
                        topics = new Topic[]{
                                new Topic("What is operating system?", AssetPaths.join(join, "os1.html")),
                                new Topic("Types of operating system", AssetPaths.join(join, "os2.html")),
                                new Topic("Services of operating system", AssetPaths.join(join, "os3.html")),
                                new Topic("What is System Call?", AssetPaths.join(join, "os4.html")),
                                new Topic("Kernel", AssetPaths.join(join, "os5.html")),
                                new Topic("Operating System Structure", AssetPaths.join(join, "os6.html")),
                        };
                        // Each chapter case must end with break, or the next chapter's array would
                        // overwrite this one.
                        break;
                    case "ch2/":
                        topics = new Topic[]{
                                new Topic("Introduction of process", AssetPaths.join(join, "os21.html")),
                                new Topic("Process scheduling and scheduling queues", AssetPaths.join(join, "os22.html")),
                                new Topic("Process Scheduler", AssetPaths.join(join, "os23.html")),
                                new Topic("Operation on process", AssetPaths.join(join, "os24.html")),
                                new Topic("The Fork() System Call", AssetPaths.join(join, "os25.html")),
                                new Topic("Independent processes and cooperating processes", AssetPaths.join(join, "os26.html")),
                                new Topic("Inter process communication (IPC)", AssetPaths.join(join, "os27.html")),
                        };
                        break;
                    case "ch3/":
                        topics = new Topic[]{
                                new Topic("What is Thread?", AssetPaths.join(join, "os31.html")),
                                new Topic("Benefits of Multithreading", AssetPaths.join(join, "os32.html")),
                                new Topic("Process VS Thread", AssetPaths.join(join, "os33.html")),
                                new Topic("User level thread VS Kernel level thread", AssetPaths.join(join, "os34.html")),
                                new Topic("Difference b/w User level thread VS Kernel level thread", AssetPaths.join(join, "os35.html")),
                                new Topic("Thread models", AssetPaths.join(join, "os36.html")),
                                new Topic("Thread issues", AssetPaths.join(join, "os37.html")),
                        };
                        break;
                    case "ch4/":
                        // This chapter has ten entries, so the last file is "os410.html". It
                        // follows the chapter digit plus the topic index, not a fixed width.
                        topics = new Topic[]{
                                new Topic("What is CPU scheduling?", AssetPaths.join(join, "os41.html")),
                                new Topic("Scheduling criteria and time terms of scheduling algorithm", AssetPaths.join(join, "os42.html")),
                                new Topic("Scheduling Algorithms", AssetPaths.join(join, "os43.html")),
                                new Topic("Shortest Job First (SJF)", AssetPaths.join(join, "os44.html")),
                                new Topic("Shortest Remaining Time First (SRTF)", AssetPaths.join(join, "os45.html")),
                                new Topic("Priority Scheduling Algorithm", AssetPaths.join(join, "os46.html")),
                                new Topic("Round Robin Scheduling", AssetPaths.join(join, "os47.html")),
                                new Topic("Multilevel Queue Scheduling", AssetPaths.join(join, "os48.html")),
                                new Topic("Highest Response Ratio Next (HRRN)", AssetPaths.join(join, "os49.html")),
                                new Topic("Starvation and Aging", AssetPaths.join(join, "os410.html")),
                        };
                        break;
                    case "ch5/":
                        topics = new Topic[]{
                                new Topic("Process Synchronization", AssetPaths.join(join, "os51.html")),
                                new Topic("Synchronization Hardware", AssetPaths.join(join, "os52.html")),
                                new Topic("Mutex Locks: Process Synchronization Tool", AssetPaths.join(join, "os53.html")),
                                new Topic("Semaphores: Process Synchronization Tool", AssetPaths.join(join, "os54.html")),
                                new Topic("Mutex VS Semaphore", AssetPaths.join(join, "os55.html")),
                                new Topic("Classic Problems of Synchronization", AssetPaths.join(join, "os56.html")),
                                new Topic("General Questions: Semaphore & Mutex", AssetPaths.join(join, "os57.html")),
                        };
                        break;
                    case "ch6/":
                        topics = new Topic[]{
                                new Topic("Deadlock", AssetPaths.join(join, "os61.html")),
                                new Topic("Resource Allocation Graph (RAG)", AssetPaths.join(join, "os62.html")),
                                new Topic("Methods for Handling Deadlocks", AssetPaths.join(join, "os63.html")),
                                new Topic("Bankers Algorithm", AssetPaths.join(join, "os64.html")),
                                new Topic("Deadlock Detection", AssetPaths.join(join, "os65.html")),
                        };
                        break;
                    case "ch7/":
                        topics = new Topic[]{
                                new Topic("Introduction to Memory Management", AssetPaths.join(join, "os71.html")),
                                new Topic("Logical- Versus Physical-Address Space", AssetPaths.join(join, "os72.html")),
                                new Topic("Swapping", AssetPaths.join(join, "os73.html")),
                                new Topic("Contiguous Memory Allocation", AssetPaths.join(join, "os74.html")),
                                new Topic("Fragmentation", AssetPaths.join(join, "os75.html")),
                                new Topic("Segmentation", AssetPaths.join(join, "os76.html")),
                                new Topic("Paging", AssetPaths.join(join, "os77.html")),
                                new Topic("Multi-Level Paging", AssetPaths.join(join, "os78.html")),
                        };
                        break;
                    case "ch8/":
                        topics = new Topic[]{
                                new Topic("Virtual Memory", AssetPaths.join(join, "os81.html")),
                                new Topic("Demand Paging", AssetPaths.join(join, "os82.html")),
                                new Topic("Comparison of different memory management techniques", AssetPaths.join(join, "os83.html")),
                                new Topic("Page Replacement Algorithms", AssetPaths.join(join, "os84.html")),
                                new Topic("Optimal Replacement Algorithm", AssetPaths.join(join, "os85.html")),
                                new Topic("Least Recently Used", AssetPaths.join(join, "os86.html")),
                                new Topic("Frame allocation", AssetPaths.join(join, "os87.html")),
                        };
                        break;
                    case "ch9/":
                        // Both entries use the same title and differ only in their file names.
                        topics = new Topic[]{
                                new Topic("Directory Structures", AssetPaths.join(join, "os91.html")),
                                new Topic("Directory Structures", AssetPaths.join(join, "os92.html")),
                        };
                        break;
                    // Two-digit chapters are matched as whole strings, so "ch10/" cannot collide
                    // with "ch1/".
                    case "ch10/":
                        topics = new Topic[]{
                                new Topic("Input Output System", AssetPaths.join(join, "os101.html")),
                                new Topic("Disk Interleaving", AssetPaths.join(join, "os102.html")),
                                new Topic("Disk Scheduling Algorithm", AssetPaths.join(join, "os103.html")),
                                new Topic("Examples of Disk Scheduling Algorithms", AssetPaths.join(join, "os104.html")),
                        };
                        break;
                    case "ch11/":
                        topics = new Topic[]{
                                new Topic("Computer Security", AssetPaths.join(join, "os111.html")),
                                new Topic("Authentication", AssetPaths.join(join, "os112.html")),
                                new Topic("One Time passwords", AssetPaths.join(join, "os113.html")),
                                new Topic("Program Threats", AssetPaths.join(join, "os114.html")),
                                new Topic("System Threats", AssetPaths.join(join, "os115.html")),
                                new Topic("Computer Security Classifications", AssetPaths.join(join, "os116.html")),
                        };
                        break;
                    case "ch12/":
                        topics = new Topic[]{
                                new Topic("Introduction to Linux", AssetPaths.join(join, "os121.html")),
                                new Topic("Shell", AssetPaths.join(join, "os122.html")),
                                new Topic("Linux Basic Commands", AssetPaths.join(join, "os123.html")),
                                new Topic("DOS : Internal Commands", AssetPaths.join(join, "os124.html")),
                                new Topic("DOS :External commands", AssetPaths.join(join, "os125.html")),
                        };
                        break;
                    // An unknown chapter under a known subject only logs. topics keeps its
                    // previous value, which is null on the first load.
                    default:
                        Log.d("TopicsFragment", "No matching sub-topics!");
                        break;
                }
                // Without this break, the "os" branch would fall through and rerun its chapter
                // matching against the "os2" branch.
                break;
            // This subject uses the same chapters, titles and file names as "os". Only the subject
            // prefix in join2 differs, so the asset paths point under "os2/".
            case "os2":
                // Built from the same path as in the "os" branch, but kept in a separate variable.
                // Switch cases share one scope, so reusing the name join would not compile.
                String join2 = AssetPaths.join(path, "/");
                // slashIndex is still valid here because the subject is "os2", so the first '/'
                // sits at index 3.
                String substring2 = join2.substring(slashIndex + 1);
                switch (substring2) {
                    case "ch1/":
                        // Edits to any chapter list here must be mirrored in the matching "os"
                        // case if the two subjects are to stay in step.
                        topics = new Topic[]{
                                new Topic("What is operating system?", AssetPaths.join(join2, "os1.html")),
                                new Topic("Types of operating system", AssetPaths.join(join2, "os2.html")),
                                new Topic("Services of operating system", AssetPaths.join(join2, "os3.html")),
                                new Topic("What is System Call?", AssetPaths.join(join2, "os4.html")),
                                new Topic("Kernel", AssetPaths.join(join2, "os5.html")),
                                new Topic("Operating System Structure", AssetPaths.join(join2, "os6.html")),
                        };
                        break;
                    case "ch2/":
                        topics = new Topic[]{
                                new Topic("Introduction of process", AssetPaths.join(join2, "os21.html")),
                                new Topic("Process scheduling and scheduling queues", AssetPaths.join(join2, "os22.html")),
                                new Topic("Process Scheduler", AssetPaths.join(join2, "os23.html")),
                                new Topic("Operation on process", AssetPaths.join(join2, "os24.html")),
                                new Topic("The Fork() System Call", AssetPaths.join(join2, "os25.html")),
                                new Topic("Independent processes and cooperating processes", AssetPaths.join(join2, "os26.html")),
                                new Topic("Inter process communication (IPC)", AssetPaths.join(join2, "os27.html")),
                        };
                        break;
                    case "ch3/":
                        topics = new Topic[]{
                                new Topic("What is Thread?", AssetPaths.join(join2, "os31.html")),
                                new Topic("Benefits of Multithreading", AssetPaths.join(join2, "os32.html")),
                                new Topic("Process VS Thread", AssetPaths.join(join2, "os33.html")),
                                new Topic("User level thread VS Kernel level thread", AssetPaths.join(join2, "os34.html")),
                                new Topic("Difference b/w User level thread VS Kernel level thread", AssetPaths.join(join2, "os35.html")),
                                new Topic("Thread models", AssetPaths.join(join2, "os36.html")),
                                new Topic("Thread issues", AssetPaths.join(join2, "os37.html")),
                        };
                        break;
                    case "ch4/":
                        topics = new Topic[]{
                                new Topic("What is CPU scheduling?", AssetPaths.join(join2, "os41.html")),
                                new Topic("Scheduling criteria and time terms of scheduling algorithm", AssetPaths.join(join2, "os42.html")),
                                new Topic("Scheduling Algorithms", AssetPaths.join(join2, "os43.html")),
                                new Topic("Shortest Job First (SJF)", AssetPaths.join(join2, "os44.html")),
                                new Topic("Shortest Remaining Time First (SRTF)", AssetPaths.join(join2, "os45.html")),
                                new Topic("Priority Scheduling Algorithm", AssetPaths.join(join2, "os46.html")),
                                new Topic("Round Robin Scheduling", AssetPaths.join(join2, "os47.html")),
                                new Topic("Multilevel Queue Scheduling", AssetPaths.join(join2, "os48.html")),
                                new Topic("Highest Response Ratio Next (HRRN)", AssetPaths.join(join2, "os49.html")),
                                new Topic("Starvation and Aging", AssetPaths.join(join2, "os410.html")),
                        };
                        break;
                    case "ch5/":
                        topics = new Topic[]{
                                new Topic("Process Synchronization", AssetPaths.join(join2, "os51.html")),
                                new Topic("Synchronization Hardware", AssetPaths.join(join2, "os52.html")),
                                new Topic("Mutex Locks: Process Synchronization Tool", AssetPaths.join(join2, "os53.html")),
                                new Topic("Semaphores: Process Synchronization Tool", AssetPaths.join(join2, "os54.html")),
                                new Topic("Mutex VS Semaphore", AssetPaths.join(join2, "os55.html")),
                                new Topic("Classic Problems of Synchronization", AssetPaths.join(join2, "os56.html")),
                                new Topic("General Questions: Semaphore & Mutex", AssetPaths.join(join2, "os57.html")),
                        };
                        break;
                    case "ch6/":
                        topics = new Topic[]{
                                new Topic("Deadlock", AssetPaths.join(join2, "os61.html")),
                                new Topic("Resource Allocation Graph (RAG)", AssetPaths.join(join2, "os62.html")),
                                new Topic("Methods for Handling Deadlocks", AssetPaths.join(join2, "os63.html")),
                                new Topic("Bankers Algorithm", AssetPaths.join(join2, "os64.html")),
                                new Topic("Deadlock Detection", AssetPaths.join(join2, "os65.html")),
                        };
                        break;
                    case "ch7/":
                        topics = new Topic[]{
                                new Topic("Introduction to Memory Management", AssetPaths.join(join2, "os71.html")),
                                new Topic("Logical- Versus Physical-Address Space", AssetPaths.join(join2, "os72.html")),
                                new Topic("Swapping", AssetPaths.join(join2, "os73.html")),
                                new Topic("Contiguous Memory Allocation", AssetPaths.join(join2, "os74.html")),
                                new Topic("Fragmentation", AssetPaths.join(join2, "os75.html")),
                                new Topic("Segmentation", AssetPaths.join(join2, "os76.html")),
                                new Topic("Paging", AssetPaths.join(join2, "os77.html")),
                                new Topic("Multi-Level Paging", AssetPaths.join(join2, "os78.html")),
                        };
                        break;
                    case "ch8/":
                        topics = new Topic[]{
                                new Topic("Virtual Memory", AssetPaths.join(join2, "os81.html")),
                                new Topic("Demand Paging", AssetPaths.join(join2, "os82.html")),
                                new Topic("Comparison of different memory management techniques", AssetPaths.join(join2, "os83.html")),
                                new Topic("Page Replacement Algorithms", AssetPaths.join(join2, "os84.html")),
                                new Topic("Optimal Replacement Algorithm", AssetPaths.join(join2, "os85.html")),
                                new Topic("Least Recently Used", AssetPaths.join(join2, "os86.html")),
                                new Topic("Frame allocation", AssetPaths.join(join2, "os87.html")),
                        };
                        break;
                    case "ch9/":
                        // As in the "os" branch, the two entries share a title and differ only in
                        // their file names.
                        topics = new Topic[]{
                                new Topic("Directory Structures", AssetPaths.join(join2, "os91.html")),
                                new Topic("Directory Structures", AssetPaths.join(join2, "os92.html")),
                        };
                        break;
                    case "ch10/":
                        topics = new Topic[]{
                                new Topic("Input Output System", AssetPaths.join(join2, "os101.html")),
                                new Topic("Disk Interleaving", AssetPaths.join(join2, "os102.html")),
                                new Topic("Disk Scheduling Algorithm", AssetPaths.join(join2, "os103.html")),
                                new Topic("Examples of Disk Scheduling Algorithms", AssetPaths.join(join2, "os104.html")),
                        };
                        break;
                    case "ch11/":
                        topics = new Topic[]{
                                new Topic("Computer Security", AssetPaths.join(join2, "os111.html")),
                                new Topic("Authentication", AssetPaths.join(join2, "os112.html")),
                                new Topic("One Time passwords", AssetPaths.join(join2, "os113.html")),
                                new Topic("Program Threats", AssetPaths.join(join2, "os114.html")),
                                new Topic("System Threats", AssetPaths.join(join2, "os115.html")),
                                new Topic("Computer Security Classifications", AssetPaths.join(join2, "os116.html")),
                        };
                        break;
                    case "ch12/":
                        topics = new Topic[]{
                                new Topic("Introduction to Linux", AssetPaths.join(join2, "os121.html")),
                                new Topic("Shell", AssetPaths.join(join2, "os122.html")),
                                new Topic("Linux Basic Commands", AssetPaths.join(join2, "os123.html")),
                                new Topic("DOS : Internal Commands", AssetPaths.join(join2, "os124.html")),
                                new Topic("DOS :External commands", AssetPaths.join(join2, "os125.html")),
                        };
                        break;
                    // An unknown chapter under "os2" leaves topics unchanged and only writes a
                    // debug log line.
                    default:
                        Log.d("TopicsFragment", "No matching sub-topics!");
                        break;
                }
                break;
            // An unknown subject prefix leaves topics unchanged, so onViewCreated skips attaching
            // the list when nothing was loaded before.
            default:
                Log.d("TopicsFragment", "No matching topics!");
                break;
        }
    }
}
