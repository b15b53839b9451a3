package com.dralerex.maps;

import android.os.Bundle;

import com.bumptech.glide.Glide;

import memory.SizedCache;
import memory.ThreadChecks;

import quiz.main.QuizMainActivity;

public class MainActivity extends QuizMainActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Glide glide = Glide.get(this);
        glide.getClass();
        ThreadChecks.assertMainThread();
        // Set the memory cache to 1.5x its initial size
        SizedCache cache = glide.s;
        // Lock so the raised limit and the trim happen together; an initial 1000 becomes
        // Math.round(1500.0f) = 1500.
        synchronized (cache) {
            cache.trimToSize(cache.maxSize = Math.round(cache.initialMaxSize * 1.5f));
        }
        glide.r.g(1.5f);
    }
}
