// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values and defaults under dotted paths, each dot a nested section; a value that is not set is
 * read from the defaults.
 */
public abstract class FileConfiguration {

	protected Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/** The values to write: with copyDefaults, the defaults fill what is not set. */
	protected Map<String, Object> output() {
		return options.copyDefaults() ? merge(defaults, values) : values;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> out = new LinkedHashMap<>(under);
		for (Map.Entry<String, Object> e : over.entrySet()) {
			Object u = out.get(e.getKey());
			out.put(e.getKey(), u instanceof Map && e.getValue() instanceof Map
					? merge((Map<String, Object>) u, (Map<String, Object>) e.getValue()) : e.getValue());
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> root, String path) {
		Object o = root;
		for (String key : path.split("\\.")) {
			if (!(o instanceof Map)) {
				return null;
			}
			o = ((Map<String, Object>) o).get(key);
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object o = m.get(keys[i]);
			if (!(o instanceof Map)) {
				if (value == null) {
					return;
				}
				o = new LinkedHashMap<String, Object>();
				m.put(keys[i], o);
			}
			m = (Map<String, Object>) o;
		}
		if (value == null) {
			m.remove(keys[keys.length - 1]);
		} else {
			m.put(keys[keys.length - 1], value);
		}
	}

	/**
	 * A nested section comes back as the plain Map it is stored as, where Bukkit's get returns a
	 * ConfigurationSection.
	 */
	public Object get(String path) {
		Object o = find(values, path);
		return o != null ? o : find(defaults, path);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void set(String path, Object value) {
		put(values, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object o : (List<?>) get(path)) {
				// Every element becomes text through String.valueOf, where Bukkit keeps only
				// strings and primitive wrappers such as numbers and booleans and skips other
				// elements.
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
}
