/*
 * Runnable that ProfileStore.startCleanup runs on a new thread; it walks ProfileStore.cacheDir,
 * and any exception, such as a null cacheDir or a null listing, ends the scan silently.
 */
package app.catalog;

import java.io.File;
import java.util.Date;

class OldFileCleaner implements Runnable
{
	// deletes exported archives and PDFs older than three days
	@Override
	public void run()
	{
		try
		{
			for (File fileEntry : ProfileStore.cacheDir.listFiles())
			{
				String archiveName = fileEntry.getName();
				if (archiveName.endsWith(".iwda") || archiveName.endsWith(".pdf"))
				{
					Date lastModified = new Date(fileEntry.lastModified());
					Date now = new Date();
					// Ages are compared in milliseconds; 72*60*60*1000 is 259,200,000, which stays
					// within int range.
					if (now.getTime() - lastModified.getTime() > 72 * 60 * 60 * 1000)
						fileEntry.delete();
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
