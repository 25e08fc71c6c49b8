/*
 * Listener that ignores its constructor arguments and does nothing with events.
 */
package app.ads;

public final class NoopListener implements AdEventListener {
    public NoopListener(EventDispatcher dispatcher, String str) {
    }

    @Override
    public final void onEvent(Object obj) {
        AdEvent event = (AdEvent) obj;
    }
}
