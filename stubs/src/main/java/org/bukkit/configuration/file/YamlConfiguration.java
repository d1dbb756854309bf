// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration kept as YAML, read and written by SnakeYAML in UTF-8. */
public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		return new Yaml(options);
	}

	/** Reads the file where it exists; a missing or unreadable file gives an empty one. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object o = yaml().load(r);
				if (o instanceof Map) {
					cfg.values = section((Map<?, ?>) o);
				}
			} catch (IOException | RuntimeException e) {
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return cfg;
	}

	/** Keys become strings, so that a path such as STATSSIGN.1.x finds a key written as 1. */
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(String.valueOf(e.getKey()), v instanceof Map ? section((Map<?, ?>) v) : v);
		}
		return out;
	}

	@Override
	public String saveToString() {
		Map<String, Object> out = output();
		return out.isEmpty() ? "" : yaml().dump(out);
	}
}
