/*
 * Runs a reflective boolean check and records its outcome in a shared CheckResult. The state is 3
 * while the check runs, then 2 for true or 1 for false.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveCheck extends ReflectiveTask {
    @Override // ads.ReflectiveTask
    public final void runCheck() throws IllegalAccessException, InvocationTargetException {
        result.setState(3);
        // The method is invoked statically with a null receiver. If it throws, returns null or
        // returns a non-Boolean, the state stays at 3.
        boolean booleanValue = ((Boolean) method.invoke(null, environment.context)).booleanValue();
        synchronized (result) {
            if (booleanValue) {
                result.setState(2);
            } else {
                result.setState(1);
            }
        }
    }

    public ReflectiveCheck(ReflectionEnvironment environment, CheckResult checkResult, int i) {
        super(environment, "uUtXgghNropSfe2KUSoP0Efn1EgB4X6maOF+tPLLzG1rSS0RqDSE3s9EWbbdwRaZ", "iu0TCa9uEtKUas610luihENZAQIiF7MRaL5XfmToU24=", checkResult, i, 48);
    }
}
