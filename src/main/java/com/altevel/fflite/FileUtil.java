/*
 * Overwrites the file at the path with the string; an I/O failure is printed, not thrown.
 */
package com.altevel.fflite;

import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	public static void writeFile(String path, String str) {
		try (FileWriter fileWriter = new FileWriter(path, false)) {
			fileWriter.write(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
