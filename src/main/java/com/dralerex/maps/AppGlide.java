package com.dralerex.maps;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d_2;

import bitmap.DownsamplerOptions;
import cache.CacheStrategy;
import decode.BitmapFormat;
import gif.GifDecodeOptions;
import request.LoadOptions;
import support.GlideModuleBase;

/**
 * Glide module that installs app-wide default request options on the builder.
 */
public final class AppGlide extends GlideModuleBase {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Decode both bitmaps and GIF frames as ARGB_8888
        LoadOptions options = (LoadOptions) ((LoadOptions) (new LoadOptions())
                .set(DownsamplerOptions.DECODE_FORMAT, BitmapFormat.PREFER_ARGB_8888))
                .set(GifDecodeOptions.DECODE_FORMAT, BitmapFormat.PREFER_ARGB_8888);
        // Chained onto the decode options, so both ARGB_8888 formats and the disk cache strategy
        // reach the builder.
        LoadOptions requestOptions = (LoadOptions) options.diskCacheStrategy(CacheStrategy.PREFERRED);
        d_2 factory = new d_2(requestOptions);
        builder.k = factory;
    }
}
