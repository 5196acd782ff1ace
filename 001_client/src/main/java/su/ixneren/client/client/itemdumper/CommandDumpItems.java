/*
 * Client command that takes a size and a passphrase, checks the passphrase's SHA-256 hex against a
 * fixed value, and opens GuiItemDumper with that size one second later. If the sender is not a
 * player, there are not exactly two arguments, or the hash does not match, it returns without
 * doing anything.
 */
package su.ixneren.client.client.itemdumper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;

import su.ixneren.client.client.command.NeiUnlockCommand;

public class CommandDumpItems extends CommandBase {

    /**
     * A single background thread, used here only to delay opening the screen.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public String func_71517_b() {
        return "dumpitems";
    }

    @Override
    public int func_82362_a() {
        // Permission level 0, so any player may run it.
        return 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/dumpitems";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayer) {
            if (args.length == 2) {
                if (!"1ef3be3f312cd842cf2815093fccefb3a8277ba96b5eb36856b18302e103d245".equals(NeiUnlockCommand.getSha256Hex(args[1]))) {
                    return;
                }
                Minecraft mc = Minecraft.func_71410_x();
                // The size is parsed here, so a non-numeric one fails the command and the handler says so.
                int size = Integer.parseInt(args[0]);
                // After the delay, the scheduler thread queues the screen change onto the client
                // thread through func_152344_a instead of touching the GUI itself.
                scheduler.schedule(() -> mc.func_152344_a(() -> mc.func_147108_a(new GuiItemDumper(size))), 1, TimeUnit.SECONDS);
            }
        }
    }
}
