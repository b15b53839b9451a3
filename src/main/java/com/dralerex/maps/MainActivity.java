package com.dralerex.maps;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;

import quiz.main.QuizMainActivity;

public class MainActivity extends QuizMainActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set the memory cache to 1.5x its initial size
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
    }
}
