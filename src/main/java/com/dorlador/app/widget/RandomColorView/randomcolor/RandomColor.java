package com.dorlador.app.widget.RandomColorView.randomcolor;

import android.graphics.Color;

import java.util.Random;

/**
 * Makes random, clearly visible colours: any hue, fairly strong saturation and brightness.
 */
public class RandomColor {

    private final Random random = new Random();

    /** One random colour. */
    public int randomColor() {
        float hue = random.nextFloat() * 360f;
        float saturation = 0.45f + random.nextFloat() * 0.45f;
        float value = 0.7f + random.nextFloat() * 0.25f;
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    /** count random colours. */
    public int[] randomColor(int count) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = randomColor();
        }
        return colors;
    }
}
