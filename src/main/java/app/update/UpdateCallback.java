/*
 * Base callback for update-service replies: each handler detaches its task completer from the
 * manager's connection and logs the event, leaving the completer's result for subclasses to set.
 */
package app.update;

import android.os.Bundle;

import logging.Logger;
import remote.UpdateCallbackStub;
import tasks.TaskCompleter;

public class UpdateCallback extends UpdateCallbackStub {
    public final TaskCompleter completer;
    public final Logger logger;
    public final UpdateServiceClient manager;

    public UpdateCallback(UpdateServiceClient appUpdateManager, Logger callbackLogger, TaskCompleter taskCompleter) {
        this.manager = appUpdateManager;
        this.logger = callbackLogger;
        this.completer = taskCompleter;
    }

    /**
     * Without an override this handler settles nothing, so a task waiting on it must be completed
     * by a subclass.
     */
    @Override
    public void onRequestInfo(Bundle bundle) {
        this.manager.connection.removeCompleter(this.completer);
        this.logger.log("onRequestInfo");
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) {
        this.manager.connection.removeCompleter(this.completer);
        this.logger.log("onCompleteUpdate");
    }
}
