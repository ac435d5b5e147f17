/*
 * An entry with an id, a name and a path; only the name and path can be read back.
 */
package webtools.config;

public class Databean {
	private int id;
	private String name;
	private String path;

	public Databean(int id, String name, String path) {
		this.id = id;
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
