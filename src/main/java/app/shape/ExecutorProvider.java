/*
 * Builds a fresh single-thread executor on each provideExecutor call and returns ids unchanged.
 * drawEdge is the base that corner treatments such as ArcEdgeTreatment override.
 */
package app.shape;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import service.ExecutorConfig;
import service.ServiceModule;

import assetpack.Configurable;

/**
 * Provides a single-thread executor and serves as the base for drawing a corner into a
 * {@link ShapePath}.
 */
public class ExecutorProvider implements ServiceModule, Configurable {
  public static final ExecutorProvider INSTANCE = new ExecutorProvider();

  @Override
  public Object provideExecutor() {
    ExecutorService executorService = Executors.newSingleThreadExecutor(ExecutorConfig.THREAD_FACTORY);
    Objects.requireNonNull(executorService, "Cannot return null from a non-@Nullable @Provides method");
    return executorService;
  }

  @Override
  public int resolveId(int id, String name) {
    return id;
  }

  public void drawEdge(ShapePath shapePath, float startAngle, float sweepAngle, float size){
    // Throwing null raises NullPointerException, so a subclass must override this before it can
    // draw.
    throw null;
  }
}
