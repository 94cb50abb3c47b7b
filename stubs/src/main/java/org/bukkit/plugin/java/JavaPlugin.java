// Stand-in for Bukkit's JavaPlugin: reads plugin.yml and config.yml from the plug-in's own jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, Object> description = resource("plugin.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, properties) -> commands.put(name, new Command(properties.get("usage"))));
	}

	private Map<String, Object> resource(String name) {
		return new Yaml().load(getClass().getClassLoader().getResourceAsStream(name));
	}

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File("plugins/" + description.get("name"), "config.yml"), resource("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}
}
