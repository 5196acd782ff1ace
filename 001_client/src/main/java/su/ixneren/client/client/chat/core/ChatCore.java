/*
 * Chat helpers used as a module: command detection, a word filter, a repeat-message check, and an
 * init step that starts message utilities, a cache-clearing thread and the chat event handler. The
 * word filter and the flood check keep static state between calls.
 */
package su.ixneren.client.client.chat.core;

import static java.util.Arrays.asList;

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
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;

import su.ixneren.client.client.chat.events.ChatEventHandler;
import su.ixneren.client.client.chat.utils.ClearCacheThread;
import su.ixneren.client.client.chat.utils.MessageUtils;
import su.ixneren.client.client.chat.utils.ModuleBase;
import su.ixneren.lib.utils.RegistryUtils;

@SuppressWarnings("unused")
public class ChatCore implements ModuleBase {

    @SideOnly(Side.CLIENT)
    public static List<String> badWords;

    /**
     * A single timestamp shared by every caller.
     */
    public static long lastSendTime = 0;

    @SideOnly(Side.CLIENT)
    public static boolean isLcCommand(String text) {
        // Each prefix includes its trailing space, so "/msg Bob hi" matches but "/message" and a
        // bare "/m" do not.
        return text.startsWith("/msg ")
            || text.startsWith("/m ")
            || text.startsWith("/r ")
            || text.startsWith("/w ")
            || text.startsWith("/t ")
            || text.startsWith("/tell ");
    }

    @SideOnly(Side.CLIENT)
    public static String replaceBadWords(String message) {
        // The word list is built lazily on first use and reused afterwards.
        if (badWords == null) {
            badWords = new ArrayList<>(
                asList(
                    "блять",
                    "бля",
                    "блядина",
                    "охуел",
                    "нахуй",
                    "пиздец",
                    "уебище",
                    "хуево",
                    "пизду",
                    "ебет",
                    "пизди",
                    "пиздит",
                    "хуйня",
                    "выебываешься",
                    "заебал",
                    "заебись",
                    "заебался",
                    "пиздабол",
                    "уебок",
                    "допизделся",
                    "выебывается",
                    "ахуел",
                    "ебашить",
                    "ебашил",
                    "ебнул",
                    "ебнуть",
                    "охуел",
                    "пиздец",
                    "хуй",
                    "залупа",
                    "хер",
                    "блядина",
                    "шлюха",
                    "пизда",
                    "еблан",
                    "мудила",
                    "блядун",
                    "ебланище",
                    "пидор",
                    "шалава",
                    "хуила",
                    "ебать"));
        }

        List<String> usedBadWords = new ArrayList<>();
        // Splitting on single spaces keeps empty tokens for repeated spaces, so rejoining later
        // preserves them; trailing spaces are dropped.
        List<String> wordsList = asList(message.split(" "));
        List<String> wordsLoweredList = asList(message.toLowerCase().split(" "));

        for (String badWord : badWords) {
            // Matching is exact per lowercased token, so a word with punctuation attached, such as
            // "word,", is not caught.
            if (wordsLoweredList.contains(badWord)) {
                usedBadWords.add(badWord);
            }
        }

        if (usedBadWords.size() > 0) {
            // The notice is shown only to the local player and is not sent to the server.
            Minecraft.func_71410_x().field_71439_g.func_145747_a(
                new ChatComponentText("%073$ #CC2222\u24cd #FFFFFF➣ Извините! Но это плохое слово:("));

            for (int i = 0; i < wordsList.size(); i++) {
                String word = wordsList.get(i).toLowerCase();
                if (usedBadWords.contains(word)) {
                    // Replaced tokens become "***" in place; other tokens keep their original
                    // case, so "Hi BAD there" becomes "Hi *** there" when BAD is listed.
                    wordsList.set(i, word.replace(word, "***"));
                }
            }

            StringBuilder fixedMessage = new StringBuilder();

            for (String word : wordsList) {
                fixedMessage.append(word + " ");
            }

            // The trim removes the extra space appended after the last word.
            return fixedMessage.toString()
                .trim();
        }

        return message;
    }

    public static String lastMessage = "";

    @SideOnly(Side.CLIENT)
    public static boolean isFloodMessage(String message) {
        // A message equal to the last remembered one is a flood, including a command that repeats
        // it.
        if (lastMessage.equals(message)) return true;

        // Only non-command text is remembered, so commands never become the comparison target;
        // sending "hi" twice flags the second.
        if (!message.startsWith("/")) lastMessage = message;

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
    public void onConstruction(FMLConstructionEvent e) {}

    @Override
    public void preInit(FMLPreInitializationEvent e) {}

    @Override
    public void init(FMLInitializationEvent e) {
        // Message utilities start before the cache thread and the event handler that may rely on
        // them.
        MessageUtils.init();
        new Thread(new ClearCacheThread()).start();
        RegistryUtils.registerEventHandler(new ChatEventHandler());
    }

    @Override
    public void postInit(FMLPostInitializationEvent e) {}

    @Override
    public void onServerStarting(FMLServerStartingEvent e) {}

    @Override
    public void onServerStarted(FMLServerStartedEvent e) {}

    @Override
    public void onServerStop(FMLServerStoppingEvent e) {}

    @Override
    public String getName() {
        return ChatCore.class.getSimpleName();
    }
}
