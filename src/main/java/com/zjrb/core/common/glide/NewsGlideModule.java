/*
 * Registers the app's Glide configuration and turns off manifest scanning for older Glide modules,
 * so only this annotated module applies.
 */
package com.zjrb.core.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp, GlideRequests and
 * GlideRequest from it in this package.
 */
@GlideModule
public final class NewsGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
