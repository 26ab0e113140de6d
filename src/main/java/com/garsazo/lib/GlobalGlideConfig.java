/*
 * Registers the app's Glide module; being empty, it keeps Glide's defaults.
 */
package com.garsazo.lib;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public final class GlobalGlideConfig extends AppGlideModule{
}
