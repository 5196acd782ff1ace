/*
 * Builds and looks up a list of meme stickers. init registers ids 0 to 98 in order, so after init
 * a sticker's list index equals its numeric id, which getMem relies on to index directly.
 */
package su.ixneren.client.client.chat.collections;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.client.client.chat.core.Mem;

public class Memes {
    public static void init() {
        for (int i = 0; i < 99; i++) {
            registerMem(i, "default");
        }
    }

    public static Mem getMem(String rawId) {
        int id = Integer.parseInt(rawId);

        if (memes.size() > id) {
            return memes.get(id);
        }

        return null;
    }

    public static Mem registerMem(int id, String group) {
        // Pads to two digits, e.g. 7 becomes "07", matching the two-character id that Mem.PATTERN
        // expects.
        String paddedId = id < 10 ? "0" + id : String.valueOf(id);


        Mem mem = new Mem(paddedId, null, group);

        memes.add(mem);

        return mem;
    }

    public static Mem parseMem(String rawSmile) {
        return getMem(rawSmile.replaceAll("%", "").replace("$", ""));
    }


    public static List<Mem> memes = new ArrayList<>();
}
