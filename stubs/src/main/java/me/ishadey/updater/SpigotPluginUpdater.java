// Replaces the updater library; reads a page of the newest version and its jar's address.
package me.ishadey.updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotPluginUpdater {
	private final JavaPlugin plugin;
	private final String page;
	private boolean out;
	private String[] newest;

	public SpigotPluginUpdater(JavaPlugin plugin, String page) {
		this.plugin = plugin;
		this.page = page;
	}

	public void enableOut() {
		out = true;
	}

	public boolean needsUpdate() {
		try (InputStream in = new URL(page).openStream()) {
			newest = new String(in.readAllBytes()).split("\\R");
		} catch (IOException e) {
			print("Cannot read " + page + ": " + e);
			return false;
		}
		String version = String.valueOf(plugin.getDescription().get("version"));
		print("Newest " + newest[0] + ", this " + version);
		return !newest[0].equals(version);
	}

	public void update() {
		File file = new File("plugins/update", newest[1].replaceAll(".*/", ""));
		file.getParentFile().mkdirs();
		try (InputStream in = new URL(newest[1]).openStream()) {
			Files.write(file.toPath(), in.readAllBytes());
			print("Downloaded " + file);
		} catch (IOException e) {
			print("Cannot download " + newest[1] + ": " + e);
		}
	}

	private void print(String line) {
		if (out) {
			System.out.println(line);
		}
	}
}
