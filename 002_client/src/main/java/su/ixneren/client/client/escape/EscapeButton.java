/*
 * Describes one card on the pause menu and what clicking it does. The fields are filled either
 * from JSON through the Gson names or from a network buffer through fromBytes, and toBytes writes
 * them back in the same order. performAction dispatches on actionType (command, link or gui) and
 * uses actionValue as the argument. getIconLocation turns iconText into a texture.
 */
package su.ixneren.client.client.escape;

import com.google.gson.annotations.SerializedName;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.Sys;

import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.config.ConfigMetaLib;
import su.ixneren.lib.handlers.datasync.DataSerializer;
import su.ixneren.lib.utils.ObjectUtil;

public class EscapeButton implements DataSerializer {
    @SerializedName("id")
    private String id;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("iconText")
    private String iconText;
    @SerializedName("sort")
    private int sort;
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("actionValue")
    private String actionValue;

    public EscapeButton(String id, String displayName, String iconText, int sort, String actionType, String actionValue) {
        this.id = id;
        this.displayName = displayName;
        this.iconText = iconText;
        this.sort = sort;
        this.actionType = actionType;
        this.actionValue = actionValue;
    }

    public static EscapeButton of() {
        return new EscapeButton();
    }

    public static EscapeButton of(String id, String displayName, String iconText, int sort, String actionType, String actionValue) {
        return new EscapeButton(id, displayName, iconText, sort, actionType, actionValue);
    }

    /**
     * Every field stays null and sort stays 0 until fromBytes or Gson fills them.
     */
    public EscapeButton() {

    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.id = ByteBufUtils.readUTF8String(buf);
        this.displayName = ByteBufUtils.readUTF8String(buf);
        this.iconText = ByteBufUtils.readUTF8String(buf);
        this.sort = buf.readInt();
        this.actionType = ByteBufUtils.readUTF8String(buf);
        this.actionValue = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {

        ByteBufUtils.writeUTF8String(buf, this.id);
        ByteBufUtils.writeUTF8String(buf, this.displayName);
        ByteBufUtils.writeUTF8String(buf, this.iconText);
        // sort is written as a four-byte int between iconText and actionType, matching the read in
        // fromBytes.
        buf.writeInt(this.sort);
        ByteBufUtils.writeUTF8String(buf, this.actionType);
        ByteBufUtils.writeUTF8String(buf, this.actionValue);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconText() {
        return iconText;
    }

    public int getSort() {
        return sort;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    @SideOnly(Side.CLIENT)
    public ResourceLocation getIconLocation() {
        // iconText is passed to MetaAsset.of and the resulting texture location is returned; the
        // method is marked client-only.
        return MetaAsset.of(this.iconText).getLocation();
    }

    @Override
    public void writeToNBT(NBTTagCompound nbtTagCompound) {

    }

    @Override
    public void readFromNBT(NBTTagCompound nbtTagCompound) {

    }

    @Override
    public void onLoad() {

    }

    /**
     * Runs the button's effect when its card is clicked; screen is used only as the parent screen
     * for the options GUI. An unknown actionType does nothing, and so does a gui value other than
     * settings. A null actionType makes the string switch throw NullPointerException.
     */
    public void performAction(GuiScreen screen) {
        switch (this.getActionType()){
            case "command": {
                // actionValue holds a command without its leading slash; for example, actionValue
                // spawn sends /spawn as a chat message from the local player.
                Minecraft.getMinecraft().thePlayer.sendChatMessage("/" + this.getActionValue());
                break;
            }

            case "link": {
                switch (this.getActionValue()){
                    case "donate": {
                        // The donate keyword opens the branding project's buy-group link, falling
                        // back to ConfigMetaLib.linkBuyGroup when the project returns null. Any
                        // other value is opened directly as a URL.
                        Sys.openURL(ObjectUtil.requireNonNullElse(BrandingHandler.getProject().getLinkBuyGroup(), ConfigMetaLib.linkBuyGroup));
                        break;
                    }

                    default: {
                        Sys.openURL(this.getActionValue());
                        break;
                    }
                }
                break;
            }

            case "gui": {
                switch (this.getActionValue()){
                    case "settings": {
                        Minecraft.getMinecraft().displayGuiScreen(new GuiOptions(screen, Minecraft.getMinecraft().gameSettings));
                        break;
                    }
                }
                break;
            }
        }
    }
}
