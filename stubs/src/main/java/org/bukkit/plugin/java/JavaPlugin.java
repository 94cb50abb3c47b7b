// Stand-in for Bukkit's JavaPlugin and its config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	/**
	 * The raw plugin.yml map, where Bukkit gives a PluginDescriptionFile.
	 */
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	private final Map<String, Command> commands = new HashMap<>();
	private final FileConfiguration config = new FileConfiguration();

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, properties) -> commands.put(name, new Command(properties.get("usage"))));
	}

	public Map<String, Object> getDescription() {
		return description;
	}

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public class FileConfiguration {
		private final File file = new File("plugins/" + description.get("name"), "config.yml");
		private final Map<String, Object> values = new LinkedHashMap<>();

		/**
		 * Reads the file as the plugin is built; Bukkit reads it on the first getConfig call.
		 */
		private FileConfiguration() {
			try (FileReader in = new FileReader(file)) {
				values.putAll(new Yaml().load(in));
			} catch (IOException e) {
				// no file yet
			}
		}

		public FileConfiguration options() {
			return this;
		}

		public void copyDefaults(boolean value) {
			if (value) {
				defaults.forEach(values::putIfAbsent);
			}
		}

		public List<?> getList(String path) {
			return (List<?>) values.getOrDefault(path, defaults.get(path));
		}

		public List<String> getStringList(String path) {
			return getList(path).stream().map(String::valueOf).collect(Collectors.toList());
		}

		public boolean getBoolean(String path) {
			return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
		}

		public void set(String path, Object value) {
			values.put(path, value);
		}

		private void save() {
			file.getParentFile().mkdirs();
			try (FileWriter out = new FileWriter(file)) {
				new Yaml().dump(values, out);
			} catch (IOException e) {
				// Bukkit logs this failure through the plugin's logger instead.
				e.printStackTrace();
			}
		}
	}
}
