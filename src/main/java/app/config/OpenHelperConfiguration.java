package app.config;

import android.content.Context;

/**
 * What a {@link app.sqlite.SqliteOpenHelperFactory} needs to open a database: the file name (null
 * for an in-memory database) and the callback that creates and upgrades it.
 */
public final class OpenHelperConfiguration {
	public final Context context;
	public final String name;
	public final Object callback;
	public final boolean useNoBackupDirectory;
	public final boolean allowDataLossOnRecovery;

	public OpenHelperConfiguration(Context context, String name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
		this.context = context;
		this.name = name;
		this.callback = callback;
		this.useNoBackupDirectory = useNoBackupDirectory;
		this.allowDataLossOnRecovery = allowDataLossOnRecovery;
	}
}
