/*
 * Completes a pending update task from the service's completion reply: a zero error code succeeds
 * with a null result and any other code fails with an InstallException.
 */
package app.update;

import android.os.Bundle;

import com.google.android.play.core.install.InstallException;

import logging.Logger;
import tasks.TaskCompleter;

public final class CompleteUpdateCallback extends UpdateCallback {
    public CompleteUpdateCallback(UpdateServiceClient appUpdateManager, TaskCompleter taskCompleter) {
        super(appUpdateManager, new Logger("OnCompleteUpdateCallback", 1), taskCompleter);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundle) {
        // This override repeats the base class's detach and log itself rather than calling super.
        this.manager.connection.removeCompleter(this.completer);
        this.logger.log("onCompleteUpdate");
        // A missing "error.code" key reads as -2, so a reply without a code fails the task.
        int errorCode = bundle.getInt("error.code", -2);
        if (errorCode == 0) {
            this.completer.trySetResult(null);
        } else {
            this.completer.trySetException(new InstallException(bundle.getInt("error.code", -2)));
        }
    }
}
