/*
 * Each get() builds a new ContextBundle from a Context and a WorkScheduler taken from the two
 * injected providers.
 */
package app.ads;

import android.content.Context;

public final class ContextFactory implements InstanceFactory<ContextBundle> {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<WorkScheduler> schedulerProvider;

    public ContextFactory(InstanceProvider<Context> contextProvider, InstanceProvider<WorkScheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final ContextBundle get() {
        // Both providers are called again on every get(), context first, and nothing is cached.
        Context context = this.contextProvider.get();
        WorkScheduler scheduler = this.schedulerProvider.get();
        ContextBundle bundle = new ContextBundle(context, scheduler);
        return bundle;
    }
}
