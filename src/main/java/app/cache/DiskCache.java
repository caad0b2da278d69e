package app.cache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded file cache in one directory, least recently used first, with a journal of its
 * entries. BatchTask(1) trims it and rebuilds the journal.
 */
public final class DiskCache {
	private static final int REBUILD_THRESHOLD = 2000;

	public final File directory;
	public final long maxSize;
	public long size;
	public int redundantOpCount;
	public Writer journalWriter;
	public final LinkedHashMap<String, File> lruEntries = new LinkedHashMap<String, File>(0, 0.75f, true);

	public DiskCache(File directory, long maxSize) throws IOException {
		this.directory = directory;
		this.maxSize = maxSize;
		directory.mkdirs();
		journalWriter = openJournal(new File(directory, "journal"), true);
	}

	// Removes least recently used entries until the cache fits maxSize.
	public void trimToSize() throws IOException {
		Iterator<Map.Entry<String, File>> it = lruEntries.entrySet().iterator();
		while (size > maxSize && it.hasNext()) {
			Map.Entry<String, File> eldest = it.next();
			File file = eldest.getValue();
			size -= file.length();
			file.delete();
			it.remove();
			redundantOpCount++;
			journalWriter.append("REMOVE ").append(eldest.getKey()).append('\n');
		}
		journalWriter.flush();
	}

	// True when the journal holds many more operations than live entries.
	public boolean journalRebuildRequired() {
		return redundantOpCount >= REBUILD_THRESHOLD && redundantOpCount >= lruEntries.size();
	}

	// Rewrites the journal with one CLEAN line per live entry.
	public void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		File journal = new File(directory, "journal");
		File tmp = new File(directory, "journal.tmp");
		Writer writer = openJournal(tmp, false);
		try {
			for (Map.Entry<String, File> entry : lruEntries.entrySet()) {
				writer.append("CLEAN ").append(entry.getKey()).append(' ')
						.append(String.valueOf(entry.getValue().length())).append('\n');
			}
		} finally {
			writer.close();
		}
		if (!tmp.renameTo(journal)) {
			throw new IOException("cannot replace " + journal);
		}
		journalWriter = openJournal(journal, true);
	}

	private static Writer openJournal(File file, boolean append) throws IOException {
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), "US-ASCII"));
	}
}
