/*
 * Asks the remote update service to complete an update, passing the bound service a bundle of
 * version details and a callback. The service's reply reaches the result completer through a
 * CompleteUpdateCallback; a failed remote call fails that completer instead.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import remote.RemoteTask;
import remote.UpdateService;
import tasks.TaskCompleter;
import versioning.VersionBundle;

public final class CompleteUpdateTask extends RemoteTask {
    public final UpdateServiceClient manager;
    public final TaskCompleter completer;
    public final String packageName;

    @Override
    public final void execute() {
        try {
            if (false) {
                throw new RemoteException();
            }
            UpdateServiceClient appUpdateManager = this.manager;
            // Assumes the manager's connection is already bound, since its service object is used
            // directly.
            UpdateService service = (UpdateService) appUpdateManager.connection.service;
            String clientPackage = appUpdateManager.packageName;
            Bundle bundle = new Bundle();
            bundle.putAll(VersionBundle.forModule("app_update"));
            bundle.putInt("playcore.version.code", 11003);
            // The callback shares this task's result completer, so the task finishes only when the
            // service replies.
            service.completeUpdate(clientPackage, bundle, new CompleteUpdateCallback(this.manager, this.completer));
        } catch (RemoteException e) {
            UpdateServiceClient.logger.error(e, "completeUpdate(%s)", this.packageName);
            this.completer.trySetException(new RuntimeException(e));
        }
    }

    /**
     * taskCompleter goes to RemoteTask, while resultCompleter is the one the remote reply or a
     * RemoteException settles.
     */
    public CompleteUpdateTask(UpdateServiceClient appUpdateManager, TaskCompleter taskCompleter, TaskCompleter resultCompleter, String packageName) {
        super(taskCompleter);
        this.manager = appUpdateManager;
        this.completer = resultCompleter;
        this.packageName = packageName;
    }
}
