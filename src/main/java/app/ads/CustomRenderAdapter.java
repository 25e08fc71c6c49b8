/*
 * Renders ads whose response carries custom render info. canRender accepts a response only when a
 * spec was supplied and the render info has a non-null id. render wraps a new View and the first
 * creative into an ad component and collects its five event streams. It then runs a
 * CustomRenderCallable on the background executor as a tracked task chain, whose final step is
 * built from the component's ad.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.zzfhy;

public final class CustomRenderAdapter implements AdRenderer<CustomRenderedAd> {
    public final Context context;
    public final AdComponentFactory bridge;
    public final TaskTracker signalSource;
    public final BackgroundExecutor scheduler;
    public final CustomRenderSpec requestSpec;

    public CustomRenderAdapter(Context context, AdComponentFactory componentFactory, TaskTracker taskTracker, BackgroundExecutor executor, CustomRenderSpec spec) {
        this.context = context;
        this.bridge = componentFactory;
        this.signalSource = taskTracker;
        this.scheduler = executor;
        this.requestSpec = spec;
    }

    @Override // ads.AdRenderer
    public final boolean canRender(AdRequestState requestState, u_2 uVar) {
        CustomRenderInfo renderInfo;
        CustomRenderSpec spec = this.requestSpec;
        // True only if all three are non-null; a null requestSpec rejects every response, whatever
        // it holds.
        return (spec == null || (renderInfo = uVar.t) == null || renderInfo.id == null) ? false : true;
    }

    @Override // ads.AdRenderer
    public final AsyncResult<CustomRenderedAd> render(AdRequestState requestState, u_2 uVar) {
        Context context = this.context;
        View view = new View(context);
        RenderOptions options = RenderOptions.defaultOptions;
        // Needs at least one creative, because get(0) throws on an empty list.
        AdCreative creative = uVar.v.get(0);
        CustomViewModule viewModule = new CustomViewModule(view, options, creative);
        AdRequestModule requestModule = new AdRequestModule(requestState, uVar, null);
        AdComponent component = this.bridge.create(requestModule, viewModule);
        AdComponentImpl componentImpl = (AdComponentImpl) component;
        AdEventBundle eventBundle = new AdEventBundle(componentImpl.clickEvents.get(), componentImpl.impressionEvents.get(), componentImpl.adEvents.get(), componentImpl.appEvents.get(), componentImpl.loadEvents.get());
        CustomRenderInfo renderInfo = uVar.t;
        // render reads renderInfo without checking it, and relies on the null checks that
        // canRender makes.
        CustomRenderRequest request = new CustomRenderRequest(eventBundle, renderInfo.data, renderInfo.id);
        // The chain starts in stage CUSTOM_RENDER_SYN on the executor and is reported to the task
        // tracker.
        TaskChain chain = TaskChains.start(new CustomRenderCallable(this, request), this.scheduler, zzfhy.CUSTOM_RENDER_SYN, this.signalSource);
        TaskStep step = chain.current();
        return chain.stages.next(zzfhy.CUSTOM_RENDER_ACK, step).transform(o1_2.j(component.getAd())).build();
    }
}
