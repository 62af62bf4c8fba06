/*
 * Describes one saved project by parsing its file name into id, number and name, in the form
 * Project.save writes; list code can then filter entries by ProfileStore.searchText, order them by
 * number and pick a per-project factor.
 */
package app.data;

import java.io.File;
import java.util.UUID;

import app.catalog.ProfileStore;
import app.util.Util;

public class ProjectFile implements Comparable{
		
	public UUID projectId;
	public Long number;
	public String name;
	public String path;
	
	public ProjectFile(File file) {
		path = file.toString();
		
		// File names have the form <id>$<number>$<name> plus a five-character extension.
		String[] parts = file.getName().substring(0, file.getName().length()-5).split("\\$");
		projectId= UUID.fromString(parts[0])  ;
		number = Long.parseLong(parts[1]);
		// Only the third part is kept, so a name that itself contains $ is cut at its first $.
		name = parts[2];
	}
	
	// Maps the last digit of the project number to a fixed factor.
	public Float getHueFactor(){
		
		if( number % 10 == 1 ) return 0.4f;
		if( number % 10 == 2 ) return 0.1f;
		if( number % 10 == 3 ) return 0.7f;
		if( number % 10 == 4 ) return 0.9f;
		if( number % 10 == 5 ) return 0.2f;
		if( number % 10 == 6 ) return 0.5f;
		if( number % 10 == 7 ) return 0.3f;
		if( number % 10 == 8 ) return 1.0f;
		if( number % 10 == 9 ) return 0.6f;
		if( number % 10 == 0 ) return 0.8f;
		
		return 0.0f;
	}
	
	public boolean matchesFilter() {
		// When Util.isMeaningful rejects the search text, every entry passes.
		if (!Util.isMeaningful(ProfileStore.searchText)) return true;
		
		// Matching is a case-sensitive substring test on the name or the decimal number.
		return	(name.contains(ProfileStore.searchText))||
				(number.toString().contains(ProfileStore.searchText));
	}
	
	// Sorts by descending project number.
	@Override
	public int compareTo(Object another) {
		
		if (((ProjectFile)another).number < number)
			return -1;
		else if (((ProjectFile)another).number.longValue() == number.longValue())
			return 0;
		else 
			return 1;
	}
	
}
