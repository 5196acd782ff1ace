package su.ixneren.client.client.command;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

/**
 * Client command that unlocks the NEI dump (single-player from the main menu) when the SHA-256 of
 * the given password matches the hash that /dumpitems checks too.
 */
public class NeiUnlockCommand extends CommandBase {
    private static final String PASSWORD_HASH = "1ef3be3f312cd842cf2815093fccefb3a8277ba96b5eb36856b18302e103d245";

    public static boolean NEI_DUMP_UNLOCKED = false;

    @Override
    public String func_71517_b() {
        return "neiunlock";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/neiunlock <password>";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Like /dumpitems: a wrong or missing password returns with no message.
        if (args.length != 1 || !PASSWORD_HASH.equals(getSha256Hex(args[0]))) {
            return;
        }
        NEI_DUMP_UNLOCKED = true;
        sender.func_145747_a(new ChatComponentText("NEI dump разблокирован"));
    }

    /**
     * SHA-256 of the UTF-8 bytes of text, as 64 lower-case hex digits.
     */
    public static String getSha256Hex(String text) {
        return Hashing.sha256().hashString(text, StandardCharsets.UTF_8).toString();
    }
}
