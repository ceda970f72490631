/*
 * Implements Glide's generated module hook. Each configuration call is passed straight to one
 * OkHttpAppGlideModule instance, no module is excluded, and the request manager factory always
 * builds ImageRequestManager objects.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.galrinor.play.utils.glide.OkHttpAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.imageload.ImageRequestManager;

/**
 * What Glide's annotation processor writes for the app's module (the build runs without it):
 * Glide finds this class by name, applies OkHttpAppGlideModule, and builds every RequestManager
 * as an ImageRequestManager, which ImageLoader's casts rely on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Single delegate created together with this object; all options, registrations and the
     * manifest setting come from it.
     */
    private final OkHttpAppGlideModule appGlideModule = new OkHttpAppGlideModule();

    /**
     * The context is not used; the delegate is already built by the field initialiser.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty set, so no module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls this factory whenever it needs a request manager, so every manager it hands
        // out is an ImageRequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
