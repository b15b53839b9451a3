/*
 * Registers a Glide app module whose applyOptions builds one RequestOptions that decodes bitmaps
 * and GIF frames as ARGB_8888 and lets Glide choose the disk cache strategy, then installs it as
 * the default for requests that do not set their own values.
 */
package com.dralerex.maps;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class AppGlide extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Decode both bitmaps and GIF frames as ARGB_8888
        RequestOptions options = new RequestOptions()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
        RequestOptions requestOptions = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Glide calls applyOptions while it is being built, so these defaults apply only to
        // requests made through that Glide instance.
        builder.setDefaultRequestOptions(requestOptions);
    }
}
