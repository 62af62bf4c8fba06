package app.catalog;

import app.data.ProjectFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public abstract class ProfileStore
{
	public static ArrayList openProfiles;
	public static File cacheDir;
	public static File baseDir;
	public static File profileDir;

	public static String statusText = "";
	public static ArrayList activeProfiles = new ArrayList();

	/**
	 * Returns the first match, or null. openProfiles must be set and hold only ProjectFile
	 * entries.
	 */
	public static ProjectFile findProfile(UUID projectId)
	{
		for (Object pfObj : openProfiles)
		{
			ProjectFile profile = (ProjectFile) pfObj;
			if (profile.projectId.equals(projectId))
				return profile;
		}
		return null;
	}

	/**
	 * One more than the largest time, and at least 1. Times 5 and 9 give 10; an empty list gives
	 * 1.
	 */
	public static Long nextId()
	{
		Long maxId = 1L;
		for (Object pfObj : openProfiles)
		{
			ProjectFile profile = (ProjectFile) pfObj;
			if (profile.time >= maxId)
				maxId = profile.time + 1L;
		}
		return maxId;
	}

	public static ArrayList listSavedFiles()
	{
		ArrayList savedFiles = new ArrayList();
		for (File fileEntry : profileDir.listFiles())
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
	 * Rebuilt in place, so holders of activeProfiles see the new contents.
	 */
	public static void refreshActive()
	{
		activeProfiles.clear();
		for (Object pfObj : openProfiles)
			if (((ProjectFile) pfObj).matchesFilter())
				activeProfiles.add((ProjectFile) pfObj);
	}
}
