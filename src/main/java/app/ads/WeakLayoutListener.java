/*
 * Passes global-layout callbacks to a listener that is held only weakly, so this wrapper does not
 * keep that listener alive. Once the listener has been collected, the next callback removes the
 * wrapper from its observer.
 */
package app.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import observers.ViewTreeObserverHolder;
import runtime.AdRuntime;
import util.PlatformUtils;

public final class WeakLayoutListener extends ViewTreeObserverHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.listenerRef.get();
        // While the referent is still alive, each callback is passed straight through.
        if (onGlobalLayoutListener != null) {
            onGlobalLayoutListener.onGlobalLayout();
            return;
        }
        // the wrapped listener is gone, so stop listening
        ViewTreeObserver observer = getObserver();
        // If getObserver returns null, nothing is removed.
        if (observer != null) {
            unregister(observer);
        }
    }

    public final void unregister(ViewTreeObserver viewTreeObserver) {
        PlatformUtils platformUtils = AdRuntime.instance.platformUtils;
        // This removes the wrapper itself, because that is the object passed as the layout
        // listener.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }

    public WeakLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        super(view);
        this.listenerRef = new WeakReference<>(onGlobalLayoutListener);
    }
}
