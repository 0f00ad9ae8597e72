package com.quasalio.tools;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileTools
{
	/*
	 * Copies a file, creating the folder of the copy; a file that does not exist yet is not copied.
	 */
	public void copyFile(String from, String to)
	{
		File source = new File(from);
		if (!source.exists())
		{
			return;
		}
		File target = new File(to);
		// to needs a folder part; for a bare name getParentFile is null.
		target.getParentFile().mkdirs();
		try
		{
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException ex)
		{
			// Failure is only logged; the caller cannot tell.
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not copy " + from + " to " + to, ex);
		}
	}
}
