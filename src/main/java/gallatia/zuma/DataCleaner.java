/*
 * Keeps a fixed set of cache directories under size limits. Each directory is measured, any
 * directory that alone is over the single limit is deleted, and then the largest remaining ones
 * are deleted until their combined size fits the total limit. checkCacheSize drives this pass:
 * getDirectorySize sums file lengths through getDirectorySizeRecursive, and removeCacheDir picks
 * the paths to delete and hands each one to the recursive removeDirAndFiles. Relative names are
 * resolved under the internal and external base directories of GallaTiaOriginal._activity, so that
 * activity must be set before a pass runs. Failures are logged through Analytics.crashlyticsLog,
 * not thrown.
 */
package gallatia.zuma;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class DataCleaner {
	
	/**
	 * Both limits are byte counts, compared against summed File.length() values.
	 */
	private static final int TOTAL_MAX_SIZE_BYTES		= 40 * 1024 * 1024;	// 40 MB
	/**
	 * A directory larger than this is deleted in the first pass and never counts toward the total.
	 */
	private static final int SINGLE_MAX_SIZE_BYTES		= 10 * 1024 * 1024;	// 10 MB
	
	/**
	 * Filled once by initDirs and reused by every checkCacheSize call; m_size is overwritten only
	 * for entries that stay under the single limit.
	 */
	private ArrayList<CacheDirectory>	m_cache_dirs;
	
	/**
	 * Created on the first getInstance call; the constructor is public, so other instances with
	 * their own directory list can also exist.
	 */
	private static DataCleaner 			m_instance = null;
	
	
	// S I N G L E T O N
	public static DataCleaner getInstance() {
		if (m_instance == null) {			
			m_instance = new DataCleaner();			
		}
		return m_instance;
	}
	
	public DataCleaner() {
		initDirs();
	}
	
	/**
	 * Each name is registered with the base it lives under: CACHE names resolve against the app
	 * cache directories, and FILES names resolve against the app files directories.
	 */
	private void initDirs() {
		m_cache_dirs = new ArrayList<DataCleaner.CacheDirectory>();
		m_cache_dirs.add( new CacheDirectory( "supersonicads", EDirectoryType.CACHE ) );
		m_cache_dirs.add( new CacheDirectory( "UnityAdsCache", EDirectoryType.CACHE ) );
		m_cache_dirs.add( new CacheDirectory( "al", EDirectoryType.FILES ) );
		m_cache_dirs.add( new CacheDirectory( "adc3", EDirectoryType.FILES ) );
		m_cache_dirs.add( new CacheDirectory( ".vungle", EDirectoryType.FILES ) );
	}
	
    /**
     * Worked example with directories of 12, 15, 14, 8 and 6 MB: the 12 MB one is over the single
     * limit and is deleted at once. The remaining 43 MB is over 40 MB, so the list is sorted to
     * 15, 14, 8, 6 and the 15 MB directory is popped and deleted, leaving 28 MB, which ends the
     * loop.
     */
    public void checkCacheSize() {

        Analytics.crashlyticsLog("DataCleaner::checkCacheSize start");

        int total_size      = 0;
        // A LinkedList, so pop() takes from the head, which holds the largest directory after the
        // descending sort.
        LinkedList<CacheDirectory> dirs_and_sizes = new LinkedList<CacheDirectory>();

        try {
            for (CacheDirectory dir : m_cache_dirs) {
                // The size is a double, and the compound += below narrows it into the int total.
                double current_size = getDirectorySize(dir.m_name, dir.m_type);

                if (current_size > SINGLE_MAX_SIZE_BYTES) {
                    if ( ! removeCacheDir(dir)) {
                        Analytics.crashlyticsLog("DataCleaner (SINGLE_MAX_SIZE_BYTES) directory couldnt be deleted: " + dir.m_name);
                    }
                }
                else {
                    total_size += current_size;
                    // Only directories kept by the first pass are recorded with their size and
                    // become candidates for the total-size pass.
                    dir.m_size = current_size;
                    dirs_and_sizes.add(dir);
                }
            }

            if (total_size > TOTAL_MAX_SIZE_BYTES) {

                // Orders by descending size so the head is the largest; equal sizes compare as -1.
                Collections.sort(dirs_and_sizes, new Comparator<CacheDirectory>() {

                    @Override
                    public int compare(CacheDirectory o1, CacheDirectory o2) {
                        return o1.m_size < o2.m_size ? 1 : -1;
                    }

                });

                // Stops once the total fits or every candidate has been tried. A directory whose
                // removal fails leaves the list without lowering the total, so the next largest is
                // tried.
                while (total_size > TOTAL_MAX_SIZE_BYTES && ! dirs_and_sizes.isEmpty()) {

                    CacheDirectory biggest = dirs_and_sizes.pop();

                    if ( ! removeCacheDir(biggest))
                    {
                        Analytics.crashlyticsLog("DataCleaner (TOTAL_MAX_SIZE_BYTES) directory couldnt be deleted: " + biggest.m_name);
                    }
                    else {
                        total_size -= biggest.m_size;
                    }
                }
            }
        }
        catch (Exception e) {
            // Any exception ends the pass early; directories already deleted stay deleted.
            Analytics.crashlyticsLog("DataCleaner::checkCacheSize Exception: " + e.toString());
        }

        Analytics.crashlyticsLog("DataCleaner::checkCacheSize end");

    }
	
	/**
	 * An absolute name is deleted directly. A relative name is deleted under both the internal and
	 * external base for its type, and the result is true if either removal succeeded. Exceptions
	 * are logged and reported as false.
	 */
	private boolean removeCacheDir(CacheDirectory p_dir) {
		
		boolean isDirRemoved = false;
		try {
			if (!new File(p_dir.m_name).isAbsolute()) {
				
				String full_path_internal = null;
				String full_path_external = null;
				
				Boolean isInternalRemoved = false;
				Boolean isExternalRemoved = false;
				
				if (p_dir.m_type == EDirectoryType.FILES) {
					full_path_internal = new File(GallaTiaOriginal._activity.getFilesDir(), p_dir.m_name).getPath();
					full_path_external = new File(GallaTiaOriginal._activity.getExternalFilesDir(null), p_dir.m_name).getPath();
				}
				else if(p_dir.m_type == EDirectoryType.CACHE) {	
					full_path_internal = new File(GallaTiaOriginal._activity.getCacheDir(), p_dir.m_name).getPath();
					full_path_external = new File(GallaTiaOriginal._activity.getExternalCacheDir(), p_dir.m_name).getPath();
				}
				
				if (full_path_internal != null) {
					isInternalRemoved = removeDirAndFiles(full_path_internal);
				}
				if (full_path_external != null) {
					isExternalRemoved = removeDirAndFiles(full_path_external);
				}
				
				// True when at least one location was removed; a directory present in only one
				// location still counts as removed.
				if (isInternalRemoved || isExternalRemoved) {
					isDirRemoved = true;
				}
				
			}
			else {
				isDirRemoved = removeDirAndFiles(p_dir.m_name);
			}
			
		} catch (Exception e) {
			Analytics.crashlyticsLog("DataCleaner::removeCacheDir Exception dir:" + p_dir.m_name + " Error: " + e.toString());
		}
		
		return isDirRemoved;
	}
	
	/**
	 * Deletes depth-first, children before the directory, because File.delete removes only empty
	 * directories. It returns false if the path does not exist or if any entry could not be
	 * deleted. A plain file path also works: listFiles returns null for it, so it is deleted
	 * directly.
	 */
	private boolean removeDirAndFiles(String p_path) 
	{
		boolean isDeleted = true;
		try {
			File file = new File(p_path);
			if (file.exists())
			{				
				File[] contents = file.listFiles();
				if (contents != null)
				{
					for (File f : contents)
					{
						if(f.isDirectory())
						{
							isDeleted &= removeDirAndFiles(f.getAbsolutePath());							
						}
						else
						{
							isDeleted &= f.delete();
						}
					}
				}
				
				// The directory itself is tried if every child was deleted, or if it can't be
				// listed, as with a plain file.
				if (isDeleted || file.listFiles() == null)
				{
					isDeleted &= file.delete();
				}
			}
			else
			{
				isDeleted = false;
			}
		} catch (SecurityException e) {
			isDeleted = false;
			Analytics.crashlyticsLog("DataCleaner::removeCacheDir SecurityException dir:" + p_path + " Error: " + e.toString());
		}
		
		return isDeleted;
	}
	
	/**
	 * An existing directory path is measured as it is. Otherwise the name is resolved under the
	 * internal and external base for its type and both sizes are added, so 3 MB internal plus 2 MB
	 * external gives 5 MB. Missing locations and an unknown type add 0, and after an exception the
	 * sum reached so far is returned.
	 */
	private double getDirectorySize(String path, int directoryType) {
		
		double dirSize = 0;
		try {
			File dir = new File(path);
			
			if (!dir.isDirectory()) {
				
				if (directoryType == EDirectoryType.FILES) {
					
					File dir1 = new File(GallaTiaOriginal._activity.getFilesDir().getAbsolutePath(), path);
					
					if (dir1 != null && dir1.isDirectory()) {
						dirSize += getDirectorySizeRecursive(dir1);
					}
					
					File dir2 = new File(GallaTiaOriginal._activity.getExternalFilesDir(null).getAbsolutePath(), path);
					
					if (dir2 != null && dir2.isDirectory()) {
						dirSize += getDirectorySizeRecursive(dir2);
					}
					
				} else if (directoryType == EDirectoryType.CACHE) {
					
					File dir1 = new File(GallaTiaOriginal._activity.getCacheDir().getAbsolutePath(), path);
					
					if (dir1 != null && dir1.isDirectory()) {
						dirSize += getDirectorySizeRecursive(dir1);
					}

					File dir2 = new File(GallaTiaOriginal._activity.getExternalCacheDir().getAbsolutePath(), path);
					
					if (dir2 != null && dir2.isDirectory()) {
						dirSize += getDirectorySizeRecursive(dir2);
					}
				}
			} else {
				dirSize = getDirectorySizeRecursive(dir);
			}
		}

		catch (NullPointerException e) {
			Analytics.crashlyticsLog("DataCleaner::getDirectorySize NullPointerException dir:" + path + " Error: " + e.toString());
		}
		catch (IllegalArgumentException e) {
			Analytics.crashlyticsLog("DataCleaner::getDirectorySize IllegalArgumentException dir:" + path + " Error: " + e.toString());
		} catch (Exception e) {
			Analytics.crashlyticsLog("DataCleaner::getDirectorySize Exception dir:" + path + " Error: " + e.toString());
		}
		
		return dirSize;
	}
	
	/**
	 * Adds File.length of every regular file at any depth; a directory that can't be listed
	 * (listFiles null) adds 0.
	 */
	private double getDirectorySizeRecursive(File directory) {
		
		File[] files = directory.listFiles();
		double total_size = 0;
		
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					total_size += getDirectorySizeRecursive(file);
				} else {
					total_size += file.length();
				}
			}
		}
		
		return total_size;
	}

    /**
     * Plain int constants; CacheDirectory.m_type and getDirectorySize compare against these
     * values.
     */
    public static class EDirectoryType {
        public static final int CACHE     = 1;
        public static final int FILES     = 2;
    }

    /**
     * Inner, non-static class, so each entry keeps a reference to the DataCleaner that created it;
     * m_size is set by checkCacheSize before the sort reads it.
     */
    public class CacheDirectory {

        // public class members
        public double                       m_size;
        public String                       m_name;
        public int                          m_type;

        /**
         * Size starts at 0 until checkCacheSize measures the directory.
         */
        public CacheDirectory(String p_name, int p_type) {
            this(p_name, 0, p_type);
        }

	   public CacheDirectory(String path, double size, int directoryType) {

		        this.m_size             = size;
		        this.m_name             = path;
                this.m_type             = directoryType;
        }
    }
}
