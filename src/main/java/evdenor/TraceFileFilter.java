/*
 * Accepts only names ending in .piotrace, matched case-sensitively.
 */
package evdenor;

import java.io.File;
import java.io.FilenameFilter;

public final class TraceFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".piotrace");
	}
}
