package me.ralvaro.todo;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor {

	public void onEnable() {
		getCommand("todo").setExecutor(this);
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("todo.use")) {
				if(args.length == 0) {
					player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Todo:");
					for(int i = 0; i < this.getConfig().getList("todo").size(); i++){
				        // Numbers start at 1, and & codes, including any inside a task's own text,
				        // become chat colours.
				        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i + 1) + ". &r" + this.getConfig().getList("todo").get(i)));
					}
					return true;
				} else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("complete")) {
						player.sendMessage("/todo complete <task number>");
						return true;
					}
					player.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Todo:");
					for(int i = 0; i < this.getConfig().getList("todo").size(); i++){
				        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i + 1) + ". &r" + this.getConfig().getList("todo").get(i)));
					}
					return true;
				} else if(args.length == 2) {
					if(args[0].equalsIgnoreCase("complete")) {
						try {
							// Task numbers start at one, so task 2 is index 1. A non-number throws
							// here and an out-of-range number throws at get below; the catch
							// reports both, and the method then returns false.
							final int i = Integer.parseInt(args[1]);
							List<String> tasks = this.getConfig().getStringList("todo");
							// The task text is read for the message before removal shifts the
							// later tasks down.
							player.sendMessage(ChatColor.GREEN + "Removed task " + i + ": " + ChatColor.RESET + tasks.get(i - 1));
							tasks.remove(i - 1);
							this.getConfig().set("todo", tasks);
							this.saveConfig();
							return true;
						} catch (Exception e) {
							player.sendMessage(ChatColor.RED + "Invalid Token!'" + args[1] + "', A string was given and number expected.");
						}
					} else if(args[0].equalsIgnoreCase("add")) {
						List<String> tasks = this.getConfig().getStringList("todo");
						tasks.add(args[1]);
						this.getConfig().set("todo", tasks);
						this.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Added task: " + ChatColor.RESET + args[1]);
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Todo:");
						for(int i = 0; i < this.getConfig().getList("todo").size(); i++){
					        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i + 1) + ". &r" + this.getConfig().getList("todo").get(i)));
						}
						// Returning false makes Bukkit show the command's usage message after the
						// list.
						return false;
					}
				} else if(args.length > 2) {
					if(args[0].equalsIgnoreCase("add")) {
						List<String> tasks = this.getConfig().getStringList("todo");
						String task = "";
						// join every argument after the subcommand, each followed by a space
						for (int i = 1; i < args.length; i++) {
							task += args[i] + " ";
						}
						tasks.add(task);
						player.sendMessage(ChatColor.BLUE + "New added ttask: " + ChatColor.BLUE + task);
						this.getConfig().set("todo", tasks);
						this.saveConfig();
						return true;
						
					} else {
						player.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Todo:");
						for(int i = 0; i < this.getConfig().getList("todo").size(); i++){
					        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + (i + 1) + ". &r" + this.getConfig().getList("todo").get(i)));
						}
						return false;
					}
				}
			} else {
				player.sendMessage(ChatColor.BLUE + "[ToDo] Sorry you do not have access" + ChatColor.BOLD);
			}
		}
		
		return false;
	}
}
