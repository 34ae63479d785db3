package unnamed;

import com.jaldavik.smob.android.model.Sicherung;

import java.io.File;

/**
 * A backup file as the older backup list shows it: its name, folder, kind, size in bytes and
 * label (the {@link Sicherung} read from the file).
 */
public class Backup extends Sicherung {

	public final String name;
	public final String path;
	public final Type type;
	public final long size;
	public final String label;

	public Backup(final File file) {
		super(file);
		name = file.getName();
		path = file.getParent();
		size = file.length();
		label = getLabel();
		type = isTypeManually() ? Type.manually : isTypeAutomatic() ? Type.automatic : Type.unknown;
	}
}
