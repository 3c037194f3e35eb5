/*
 * Reads a text file from the app's assets as UTF-8 and returns its lines joined without
 * separators.
 */
package com.brisatix.smart.order.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * assets 下文件解析
 */
public class AssetsUtil {

    public static String read(Context context, String fileName){
        StringBuilder stringBuilder = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open(fileName),"UTF-8");
            BufferedReader bf = new BufferedReader(inputStreamReader);

            String line;
            // The builder is created only after the file opens. A failed open therefore returns
            // "", while an IOException during reading returns the lines read so far.
            stringBuilder = new StringBuilder();
            while ((line = bf.readLine())!=null){
                // readLine strips line breaks and none are added back, so "a\nb" comes back as
                // "ab".
                stringBuilder.append(line);
            }
            bf.close();
            inputStreamReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder != null ? stringBuilder.toString() : "";
    }

}
