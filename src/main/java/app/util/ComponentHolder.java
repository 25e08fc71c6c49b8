package app.util;

import android.content.ComponentName;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import internal.DataHolder;

import remote.RemoteCallback;
import remote.RemoteService;

/**
 * Holds one of several unrelated groups of references, depending on the constructor used.
 */
public final class ComponentHolder {
    /**
     * lock is final, but what it holds depends on the constructor: a new monitor object, the
     * FrameLayout, or the DataHolder.
     */
    public final Object lock;

    public ComponentHolder(RemoteService service, RemoteCallback callback, ComponentName componentName) {
        this.lock = new Object();
        this.first = service;
        this.second = callback;
        this.third = componentName;
    }

    /**
     * In this form the fields are shifted by one: first holds the Button, second the LinearLayout,
     * and third the RecyclerView.
     */
    public ComponentHolder(FrameLayout first, Button second, LinearLayout third, RecyclerView fourth) {
        this.lock = first;
        this.first = second;
        this.second = third;
        this.third = fourth;
    }

    public ComponentHolder(DataHolder data) {
        // This form leaves first, second and third null.
        this.lock = data;
    }

    public Object first;
    public Object second;
    public Object third;
}
