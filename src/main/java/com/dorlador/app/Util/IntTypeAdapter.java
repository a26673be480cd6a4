/*
 * Gson adapter for Integer fields that reads leniently: JSON null and empty or blank strings
 * become 0, and numeric strings are parsed. Values are written back as plain numbers, or as null.
 */
package com.dorlador.app.Util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * int 字段的 Gson 适配: null 与 "" 读作 0, 数字字符串读作对应的数
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            // The null token has to be consumed with nextNull before returning, or the reader
            // would stay on it.
            return 0;
        }
        if (in.peek() == JsonToken.STRING) {
            String s = in.nextString().trim();
            if (s.isEmpty()) {
                return 0;
            }
            // Parsing as a double accepts decimal text and then truncates toward zero: "3.9" reads
            // as 3 and "-2.5" as -2. Non-numeric text throws NumberFormatException.
            return (int) Double.parseDouble(s);
        }
        return in.nextInt();
    }
}
