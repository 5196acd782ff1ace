/*
 * Client-side chat helpers, plus the module that starts the chat subsystem. init loads the message
 * utilities, starts a background cache-clearing thread and registers the chat event handler. The
 * static helpers classify private-message commands, mask blocked words and flag repeated messages,
 * sharing lastMessage as state between calls.
 */
package su.ixneren.client.client.chat.core;

import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;

import su.ixneren.client.client.chat.events.ChatEventHandler;
import su.ixneren.client.client.chat.utils.ClearCacheThread;
import su.ixneren.client.client.chat.utils.MessageUtils;
import su.ixneren.client.client.chat.utils.ModuleBase;
import su.ixneren.lib.utils.RegistryUtils;

public class ChatCore implements ModuleBase {

    @SideOnly(Side.CLIENT)
    public static List<String> badWords;
    public static String lastMessage = "";

    public static long lastSendTime = 0;

    @SideOnly(Side.CLIENT)
    public static boolean isLcCommand(String text) {
        // Each prefix includes its trailing space, so a bare "/msg" with no argument returns
        // false.
        return text.startsWith("/msg ") || text.startsWith("/m ") || text.startsWith("/r ") ||
            text.startsWith("/w ") || text.startsWith("/t ") || text.startsWith("/tell ");
    }

    @SideOnly(Side.CLIENT)
    public static String replaceBadWords(String message) {
        // The word list is built on the first call and kept for the rest of the session.
        if (badWords == null) {
            badWords = new ArrayList<>(Arrays.asList("блять", "бля", "блядина", "охуел", "нахуй", "пиздец", "уебище", "хуево", "пизду", "ебет", "пизди", "пиздит", "хуйня", "выебываешься", "заебал", "заебись", "заебался", "пиздабол", "уебок", "допизделся", "выебывается", "ахуел", "ебашить", "ебашил", "ебнул", "ебнуть", "охуел", "пиздец", "хуй", "залупа", "хер", "блядина", "шлюха", "пизда", "еблан", "мудила", "блядун", "ебланище", "пидор", "шалава", "хуила", "ебать"));
        }

        List<String> usedBadWords = new ArrayList<>();
        // Splitting on single spaces means a word matches only when it stands alone: "word," with
        // punctuation attached does not match. Case is ignored by comparing against the lowered
        // copy.
        List<String> wordsList = Arrays.asList(message.split(" "));
        List<String> wordsLoweredList = Arrays.asList(message.toLowerCase().split(" "));

        for (String badWord : badWords) {
            if (wordsLoweredList.contains(badWord)) usedBadWords.add(badWord);
        }

        if (usedBadWords.size() > 0) {
            // This needs a loaded player, since the warning is posted to the local player's chat
            // before the message is masked.
            Minecraft.getMinecraft().thePlayer.addChatMessage(new ChatComponentText("%073$ #CC2222\u24CD #FFFFFF\u27A3 Извините! Но это плохое слово:("));


            for (int i = 0; i < wordsList.size(); i++) {
                String word = wordsList.get(i).toLowerCase();

                if (usedBadWords.contains(word)) {
                    // Arrays.asList returns a fixed-size list backed by the array, so set works
                    // here even though add would not.
                    wordsList.set(i, word.replace(word, "***"));
                }
            }

            StringBuilder fixedMessage = new StringBuilder();
            for (String word : wordsList) {
                fixedMessage.append(word + " ");
            }

            // Rejoining with single spaces and trimming drops any leading or trailing spaces;
            // words that did not match keep their original case.
            return fixedMessage.toString().trim();
        }

        return message;
    }

    @SideOnly(Side.CLIENT)
    public static boolean isFloodMessage(String message) {
        // Only the last non-command message is remembered, and it never starts with "/", so
        // commands are never flagged. An empty message matches the initial empty lastMessage and
        // counts as a flood.
        if (lastMessage.equals(message)) return true;

        if (!message.startsWith("/")) {
            lastMessage = message;
        }

        return false;
    }

    @SideOnly(Side.CLIENT)
    public static boolean allowSend() {
        return true;
    }

    @SideOnly(Side.CLIENT)
    public static boolean isMuted() {
        return false;
    }

    @Override
    public void onConstruction(FMLConstructionEvent e) {

    }

    @Override
    public void preInit(FMLPreInitializationEvent e) {

    }

    @Override
    public void init(FMLInitializationEvent e) {
        MessageUtils.init();
        new Thread(new ClearCacheThread()).start();

        RegistryUtils.registerEventHandler(new ChatEventHandler());
    }

    @Override
    public void postInit(FMLPostInitializationEvent e) {

    }

    @Override
    public void onServerStarting(FMLServerStartingEvent e) {

    }

    @Override
    public void onServerStarted(FMLServerStartedEvent e) {

    }

    @Override
    public void onServerStop(FMLServerStoppingEvent e) {

    }

    @Override
    public String getName() {
        return ChatCore.class.getSimpleName();
    }
}
