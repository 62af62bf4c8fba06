package app.catalog;

import app.data.ProjectFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public abstract class ProfileStore
{
	public static ArrayList projectFiles;
	public static File cacheDir;
	public static File baseDir;
	public static File projectDir;

	public static String searchText = "";
	public static ArrayList filteredProjectFiles = new ArrayList();

	/**
	 * Returns the first match, or null. projectFiles must be set and hold only ProjectFile
	 * entries.
	 */
	public static ProjectFile findProjectFile(UUID projectId)
	{
		for (Object pfObj : projectFiles)
		{
			ProjectFile projectFile = (ProjectFile) pfObj;
			if (projectFile.projectId.equals(projectId))
				return projectFile;
		}
		return null;
	}

	/**
	 * One more than the largest project number, and at least 1. Numbers 5 and 9 give 10; an empty
	 * list gives 1.
	 */
	public static Long nextProjectNumber()
	{
		Long maxNumber = 1L;
		for (Object pfObj : projectFiles)
		{
			ProjectFile projectFile = (ProjectFile) pfObj;
			if (projectFile.number >= maxNumber)
				maxNumber = projectFile.number + 1L;
		}
		return maxNumber;
	}

	public static ArrayList listSavedFiles()
	{
		ArrayList savedFiles = new ArrayList();
		for (File fileEntry : projectDir.listFiles())
		{
			String archiveName = fileEntry.getName();
			if (!archiveName.endsWith(".iwda"))
				continue;
			// Only names that split into exactly three parts on '$' are kept, e.g. "a$b$c.iwda".
			String[] parts = archiveName.split("\\$");
			if (parts.length != 3)
				continue;
			ProjectFile projectFile = new ProjectFile(fileEntry);
			savedFiles.add(projectFile);
		}
		// Ordered by ProjectFile's own compareTo.
		Collections.sort(savedFiles);
		return savedFiles;
	}

	public static void startCleanup()
	{
		Thread cleanupThread = new Thread(new OldFileCleaner());
		cleanupThread.start();
	}

	/**
	 * Rebuilt in place, so holders of filteredProjectFiles see the new contents.
	 */
	public static void refreshFiltered()
	{
		filteredProjectFiles.clear();
		for (Object pfObj : projectFiles)
			if (((ProjectFile) pfObj).matchesFilter())
				filteredProjectFiles.add((ProjectFile) pfObj);
	}
}
