/*
 * Chat command that prints a welcome and help block to the local player, worded and coloured after
 * the branded project. The command name is the project's server id, or "oneblock" when no project
 * is set, and the same null check gives the "ONEBLOCK" title fallback. A missing project or an id
 * of oneblock, in any case, selects island wording with green and purple, and any other id selects
 * realms wording with purple and red. The safari lines appear only while the ATTACK skill is
 * enabled.
 */
package su.ixneren.client.client.command;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import su.ixneren.lib.handlers.branding.BrandingHandler;
import su.ixneren.lib.handlers.skill.EnumSkill;

public class OneBlockCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        // getProject is read again on every call, so the name follows the current branding.
        return BrandingHandler.getProject() != null ? BrandingHandler.getProject().getServerId() : "oneblock";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return null;
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender commandSender, String[] args) {
        // equalsIgnoreCase makes an id such as "OneBlock" or "ONEBLOCK" count the same as
        // "oneblock".
        boolean oneBlock = BrandingHandler.getProject() == null || BrandingHandler.getProject().getServerId().equalsIgnoreCase("oneblock");

        // The top colour marks the command names and the header, and the bottom colour marks the
        // key hints.
        EnumChatFormatting topPrimaryColor = oneBlock ? EnumChatFormatting.GREEN : EnumChatFormatting.LIGHT_PURPLE;
        EnumChatFormatting bottomPrimaryColor = oneBlock ? EnumChatFormatting.LIGHT_PURPLE : EnumChatFormatting.RED;

        // Any sender other than the client player gets no output at all.
        if (commandSender instanceof EntityClientPlayerMP) {
            EntityClientPlayerMP entityClientPlayerMP = (EntityClientPlayerMP) commandSender;

            // The server name is upper-cased before it goes into the title.
            entityClientPlayerMP.func_146105_b(new ChatComponentText(EnumChatFormatting.DARK_GRAY + "=-=-=-=[ " + topPrimaryColor + String.format("ДОБРО ПОЖАЛОВАТЬ НА %s", BrandingHandler.getProject() != null ? BrandingHandler.getProject().getServerName().toUpperCase() : "ONEBLOCK") + EnumChatFormatting.DARK_GRAY + " ]-=-=-=-="));

            if (oneBlock) {
                entityClientPlayerMP.func_146105_b(new ChatComponentText(topPrimaryColor + "/is home " + EnumChatFormatting.YELLOW + "- телепортироваться на свой остров"));
            } else {
                entityClientPlayerMP.func_146105_b(new ChatComponentText(topPrimaryColor + "/realms home " + EnumChatFormatting.YELLOW + "- телепортироваться в свой мир"));
            }

            entityClientPlayerMP.func_146105_b(new ChatComponentText(topPrimaryColor + "/warp market " + EnumChatFormatting.YELLOW + "- попасть на рынок, где можно"));
            entityClientPlayerMP.func_146105_b(new ChatComponentText(EnumChatFormatting.YELLOW + "продавать и покупать предметы за золото"));


            // getEnabledSkills is checked on each run, so the safari hint follows the current
            // skill set.
            if (EnumSkill.getEnabledSkills().contains(EnumSkill.ATTACK)) {
                entityClientPlayerMP.func_146105_b(new ChatComponentText(topPrimaryColor + "/warp safari " + EnumChatFormatting.YELLOW + "- переместиться в локацию Сафари,"));
                entityClientPlayerMP.func_146105_b(new ChatComponentText(EnumChatFormatting.YELLOW + "где можно купить еду и инструменты"));
            }

            entityClientPlayerMP.func_146105_b(new ChatComponentText(EnumChatFormatting.DARK_GRAY + "- - - - - - - - - - - - - - - - - - - - - - - -"));
            entityClientPlayerMP.func_146105_b(new ChatComponentText(bottomPrimaryColor + "Нажми на " + EnumChatFormatting.YELLOW + "клавишу M" + bottomPrimaryColor + ", чтобы открыть " + EnumChatFormatting.YELLOW + "карту"));
            entityClientPlayerMP.func_146105_b(new ChatComponentText(bottomPrimaryColor + "Нажми на " + EnumChatFormatting.YELLOW + "клавишу Ё" + bottomPrimaryColor + ", чтобы открыть " + EnumChatFormatting.YELLOW + "квесты"));
            entityClientPlayerMP.func_146105_b(new ChatComponentText(EnumChatFormatting.DARK_GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"));
        }
    }
}
