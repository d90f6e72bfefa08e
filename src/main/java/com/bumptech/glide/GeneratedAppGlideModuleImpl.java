/*
 * Written by hand in the form Glide's annotation processor generates (no processor runs in this
 * build). Glide 4.8 loads this class by name: it applies the app's GlobalGlideMoudle and makes
 * Glide build com.DrameLio.qidian.glide.GlideRequests, which GlideApp.with() returns.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.DrameLio.qidian.glide.GlideRequests;
import com.DrameLio.qidian.glide.GlobalGlideMoudle;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The three public hooks forward to the app's module; the two package-private ones are answered
 * here.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlobalGlideMoudle appGlideModule;

    /**
     * One module instance serves every hook, so options and components come from the same object.
     */
    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlobalGlideMoudle();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module's answer decides whether Glide also loads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is left out of registration.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager Glide builds becomes a GlideRequests made from the same four
        // arguments, so managers obtained anywhere through Glide have that type.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                    @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
