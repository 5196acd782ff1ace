/*
 * Chat command "notifybuilder" that opens MetaNotifyBuilderGui 100 ms after it runs, through a
 * one-thread scheduler that each command instance owns.
 */
package su.ixneren.client.client.command;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

import su.ixneren.client.client.notify.MetaNotifyBuilderGui;

public class MetaNotifyBilderCommand extends CommandBase {

    /**
     * This thread only waits out the delay and never touches the screen itself.
     */
    ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    @Override
    public String func_71517_b() {
        return "notifybuilder";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // No usage text is given for this command.
        return null;
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender commandSender, String[] args) {
        // After 100 ms the screen change is handed to the client thread, not made on the
        // scheduler thread.
        executor.schedule(() ->  {
            Minecraft.func_71410_x().func_152344_a(() -> Minecraft.func_71410_x().func_147108_a(new MetaNotifyBuilderGui()));
        }, 100, TimeUnit.MILLISECONDS);
    }
}
