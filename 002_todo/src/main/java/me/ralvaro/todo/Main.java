package me.ralvaro.todo;

import java.util.List;

import me.ishadey.updater.SpigotPluginUpdater;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor {
	
	@Override
	public void onEnable() {
		getCommand("todo").setExecutor(this);
		// When the flag is set, defaults are copied in and the flag is cleared before saving, so
		// the reset runs on one load only.
		if (getConfig().getBoolean("resetConfigNextLoad") == true)
		{
			getConfig().options().copyDefaults(true);
			getConfig().set("resetConfigNextLoad", false);
			saveConfig();
		}
		if (getConfig().getBoolean("checkForUpdates")==true){
			SpigotPluginUpdater spu = new SpigotPluginUpdater(this, "http://updates.example/plugins/todo/plugin.html");
			spu.enableOut();
			// An update is installed only when one is needed and "autoUpdate" is also true.
			if (spu.needsUpdate()) {
				if (getConfig().getBoolean("autoUpdate")==true){
					spu.update();
				}
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Console and other non-player senders skip everything and reach the final return false.
		if (sender instanceof Player){
			Player player = (Player) sender;
			if (player.hasPermission("todo.use")){
				if (args.length == 0){
					player.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "Todo:");
					// Tasks are shown 1-based with '&' colour codes translated, so a list [a, b]
					// prints "1. a" and "2. b".
					for (int i = 0; i < getConfig().getList("todo").size(); i++){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i+1) + ". &r" + getConfig().getList("todo").get(i)));
					}
					return true;
				}
				if (args.length == 1){
					if(args[0].equalsIgnoreCase("complete")){
						player.sendMessage("/todo complete <task number>");
						return true;
					}
					player.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "Todo:");
					for (int i = 0; i < getConfig().getList("todo").size(); i++){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i+1) + ". &r" + getConfig().getList("todo").get(i)));
					}
					return true;
				}
				if(args.length == 2){
					if(args[0].equalsIgnoreCase("complete")){
						try {
						// The number is 1-based, so "complete 2" removes index 1. A parse failure
						// or out-of-range index lands in the catch before anything is saved.
						int i = Integer.parseInt(args[1]);             
						List<String> t = getConfig().getStringList("todo");
						player.sendMessage(ChatColor.GREEN + "Removed task " + i + ": " + ChatColor.RESET + t.get(i-1));
						// Removal comes after the message so the message can still show the
						// removed task's text.
						t.remove(i-1);
						getConfig().set("todo", t);
						saveConfig();
						return true;
						}catch(Exception e) {
							player.sendMessage(ChatColor.RED + "Unexpected number '" + args[1] + "', A string was given and number expected.");
						}
					}
					else if(args[0].equalsIgnoreCase("add")){
						List<String> t = getConfig().getStringList("todo");
						t.add(args[1]);
						getConfig().set("todo", t);
						saveConfig();
						player.sendMessage(ChatColor.GREEN + "Added task: " + ChatColor.RESET + args[1]);
						return true;
					}
					else{
						player.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "Todo:");
						for (int i = 0; i < getConfig().getList("todo").size(); i++){
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i+1) + ". &r" + getConfig().getList("todo").get(i)));
						}
						// An unknown sub-command still lists the tasks, but returning false also
						// makes Bukkit show the command's usage.
						return false;
					}
				} else if(args.length > 2) {
					if(args[0].equalsIgnoreCase("add")){
						List<String> t = getConfig().getStringList("todo");
						String task="";
						// join every word after the "add" sub-command
						for (int ii = 1; ii < args.length; ii++) {
						   // Each word is followed by a space, so "add buy milk" stores "buy milk
						   // " with a trailing space.
						   task = task + args[ii] + " ";
						}
						t.add(task);
						player.sendMessage(ChatColor.GREEN + "Added task: " + ChatColor.RESET + task);
						getConfig().set("todo", t);
						saveConfig();
						return true;
					}
					else{
						player.sendMessage("" + ChatColor.BLUE + ChatColor.BOLD + "Todo:");
						for (int i = 0; i < getConfig().getList("todo").size(); i++){
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i+1) + ". &r" + getConfig().getList("todo").get(i)));
						}
						return false;
					}
				}
			}
			else{
				// Players without the permission see a reply that imitates an unknown command.
				player.sendMessage("Unknown command. Type \"/help\" for help.");
			}
			}
		
		// Reached by non-player senders, by players without the permission, and after a failed
		// complete.
		return false;
	}
}
