/*
 * Keeps one target object whose type depends on the method called. accept and release treat it as
 * a ValueHolder: accept stores and activates a value under the holder's lock, and release clears
 * it under the same lock. initialize treats it as a Context and runs a one-time setup of the
 * global FlagStore, guarded by double-checked locking. onEvent only casts its argument.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import pm.PackageManagers;
import remote.RemoteContexts;

public final class AdFlagsInitializer implements ResultCallback, Initializer, AdEventListener {
    /**
     * Cast on each use: to ValueHolder in accept and release, to Context in initialize.
     */
    public final Object target;

    public AdFlagsInitializer(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        ValueHolder holder;
        HeldValue heldValue = (HeldValue) obj;
        // The assignment and activate() happen under the same lock that release uses, so a release
        // cannot clear the value between those two steps.
        synchronized (holder = (ValueHolder) this.target) {
            holder.value = heldValue;
            holder.value.activate();
        }
    }

    @Override
    public final Object initialize() {
        Context context = (Context) this.target;
        Flag<String> flag = Flags.stringFlag;
        FlagStore flagStore = FlagRegistry.instance.flagStore;
        // The unlocked read skips the lock once setup is done. The second check inside the lock
        // stops two threads that both saw false from running setup twice.
        if (!flagStore.initialized) {
            synchronized (flagStore.lock) {
                if (!flagStore.initialized) {
                    if (!flagStore.initializing) {
                        flagStore.initializing = true;
                    }
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    flagStore.context = applicationContext;
                    try {
                        // 128 is PackageManager.GET_META_DATA, which makes the returned
                        // ApplicationInfo include the manifest meta-data bundle.
                        flagStore.metaData = PackageManagers.forContext(applicationContext).getApplicationInfo(flagStore.context.getPackageName(), 128).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException unused) {
                        // metadata stays unset when the package info can't be read
                    }
                    try {
                        Context remoteContext = RemoteContexts.get(context);
                        // Uses the remote context if there is one, else the application context,
                        // and keeps the original only when both are null.
                        if (remoteContext != null || (remoteContext = context.getApplicationContext()) != null) {
                            context = remoteContext;
                        }
                        FlagDefaults flagDefaults = FlagRegistry.instance.flagDefaults;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("google_ads_flags", 0);
                        flagStore.preferences = sharedPreferences;
                        if (sharedPreferences != null) {
                            // Registering the store as the listener lets it react to later changes
                            // in these preferences.
                            sharedPreferences.registerOnSharedPreferenceChangeListener(flagStore);
                        }
                        FlagSource flagSource = new FlagSource(flagStore);
                        FlagSources.current.set(flagSource);
                        flagStore.refresh();
                        // initialized becomes true only after refresh returns. If any step above
                        // throws, it stays false and a later call retries, while finally still
                        // clears initializing and opens ready.
                        flagStore.initialized = true;
                    } finally {
                        flagStore.initializing = false;
                        flagStore.ready.open();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void release() {
        ValueHolder holder = (ValueHolder) this.target;
        synchronized (holder) {
            holder.value = null;
        }
    }

    @Override
    public final void onEvent(Object obj) {
        // Only the cast happens here: a non-AdEvent argument throws ClassCastException, and
        // anything else is ignored.
        AdEvent event = (AdEvent) obj;
    }
}
