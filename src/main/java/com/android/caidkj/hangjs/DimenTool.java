/*
 * Generates scaled copies of the default dimens.xml for other screen-width resource folders. main
 * reads the base file line by line and builds one output per entry of fileNames, scaling every
 * dimen value by the matching rate; writeFile then saves each result. The paths are relative, so
 * they resolve against the working directory and the tool must run from the project root.
 */
package com.android.caidkj.hangjs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 生成多分辨率屏幕适配的dimens
 *
 **/
public class DimenTool {
    /**
     * fileNames and rate are parallel arrays: index i pairs a folder suffix with its scale factor,
     * and main exits without output if their lengths differ.
     */
    private static final String[] fileNames = {"sw390dp/", "sw300dp/"};
    private static final double[] rate = {1, 0.875};
    private static final String DIMEN_NAME = "dimens.xml";
    private static final String fileNameHead = "./app/src/main/res/values-";

    public static void main(String[] args) {
        File readFile = new File("./app/src/main/res/values/dimens.xml");
        if (fileNames.length != rate.length) {
            return;
        }
        BufferedReader reader = null;
        String tempString = null;
        int line = 1;
        StringBuilder[] stringBuilders = new StringBuilder[fileNames.length];
        for (int i = 0; i < fileNames.length; i++) {
            stringBuilders[i] = new StringBuilder();
        }
        try {
            System.out.println("生成不同分辨率：");
            reader = new BufferedReader(new FileReader(readFile));
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                for (int i = 0; i < stringBuilders.length; i++) {
                    // Lines without a closing dimen tag, such as the XML header, are copied
                    // unchanged. For <dimen name="a">16dp</dimen>, first becomes <dimen name="a">,
                    // end keeps the two unit characters as dp</dimen>, and 16 scaled by 0.875
                    // rounds to 14.
                    if (tempString.contains("</dimen>")) {
                        String first = tempString.substring(0, tempString.indexOf(">") + 1);
                        String end = tempString.substring(tempString.lastIndexOf("<") - 2);
                        // The value must end in a two-character unit; only the number between the
                        // opening tag and that unit is parsed.
                        double dp = Double.valueOf(tempString.substring(tempString.indexOf(">") + 1, tempString.indexOf("</dimen>") - 2));
                        stringBuilders[i].append(first).append((int) Math.round(rate[i] * dp)).append(end).append("\n");
                    } else {
                        stringBuilders[i].append(tempString).append("\n");
                    }

                }
                line++;
            }
            reader.close();
            for (int i = 0; i < stringBuilders.length; i++) {
                writeFile(fileNameHead + fileNames[i] + DIMEN_NAME, stringBuilders[i].toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the parent folder and the file if they are missing, then replaces the whole content;
     * println adds one trailing line break. IO errors are printed, and the writer is still closed
     * if it was opened.
     */
    public static void writeFile(String filePath, String fileContent) {

        File f = null;

        PrintWriter out = null;

        try {

            f = new File(filePath);

            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdir();
            }
            if (!f.exists()) {

                f.createNewFile();

            }

            out = new PrintWriter(new BufferedWriter(
                    new FileWriter(f)));

            out.println(fileContent);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (out != null) {
            out.close();
        }

    }
}
