/*
 * A single Runnable that chooses its action from kind. 0 performs a pending task, 1 does nothing,
 * and 2 destroys the target. Any other value notifies the configured ad-load listener with ad info
 * and the wrapped context.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import util.AdLog;
import wrap.Wrapper;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PendingTask) this.target).perform();
                return;
            case 1:
                // Kind 1 breaks out of the switch and returns without acting.
                break;
            case 2:
                ((Destroyable) this.target).destroy();
                return;
            default:
                AdLoadNotifier notifier = (AdLoadNotifier) this.target;
                AdLoadListener listener = notifier.config.listener;
                // When no listener is configured nothing is sent, and a RemoteException from the
                // call is logged rather than rethrown.
                if (listener != null) {
                    try {
                        AdInfo adInfo = notifier.adInfoProvider.get();
                        Context context = notifier.context;
                        listener.notifyAdLoad(adInfo, new Wrapper<>(context));
                    } catch (RemoteException e) {
                        AdLog.warn("RemoteException when notifyAdLoad is called", e);
                    }
                }
                return;
        }
    }
}
