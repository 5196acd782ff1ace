package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.util.IChatComponent;

/** Stand-in for Minecraft 1.7.10's EntityPlayer (with Forge's getDisplayName): name, inventory and chat (not the real class). */
public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {

    public InventoryPlayer inventory = new InventoryPlayer();

    public Container inventoryContainer = new ContainerPlayer(this.inventory);

    private final String username;

    public EntityPlayer(String username) {
        this.username = username;
    }

    public void respawnPlayer() {
    }

    public void addChatComponentMessage(IChatComponent component) {
        this.addChatMessage(component);
    }

    @Override
    public String getCommandSenderName() {
        return this.username;
    }

    /**
     * Forge's version fires a PlayerEvent.NameFormat event and caches the result; this stub always
     * returns the sender name unchanged.
     */
    public String getDisplayName() {
        return this.getCommandSenderName();
    }

    public static enum EnumChatVisibility {
        FULL,
        SYSTEM,
        HIDDEN
    }
}
