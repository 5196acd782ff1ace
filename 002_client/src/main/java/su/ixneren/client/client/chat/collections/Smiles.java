/*
 * Keeps two sticker lists that init fills: plain smiles with ids 0 to 44 in smiles, and special
 * icons with ids 70 to 999 in specsmiles, indexed by id minus 70. Lookups parse the number between
 * "%" and "$" and index the matching list, returning null when the index is past its end.
 */
package su.ixneren.client.client.chat.collections;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.client.client.chat.core.Smile;

public class Smiles {
    public static void init() {
        for (int i = 0; i < 45; i++) {
            registerSmile(i, "default");
        }

        for (int i = 70; i <= 999; i++) {
            String key = Integer.toString(i);
            if (i < 100) key = "0" + key;

            Smile smile = new Smile(key, null, "default");

            specsmiles.add(smile);
        }
    }

    public static Smile getSmile(String rawId) {
        int id = Integer.parseInt(rawId);

        if (smiles.size() > id) return smiles.get(id);

        return null;
    }

    public static Smile getSpecSmile(String rawId) {
        // Special ids start at 70, so "075" maps to index 5.
        int id = Integer.parseInt(rawId) - 70;

        if (specsmiles.size() > id) return specsmiles.get(id);

        return null;
    }


    public static Smile registerSmile(int id, String group) {
        // Pads to three digits to match Smile.PATTERN: 7 becomes "007" and 12 becomes "012".
        String paddedId = id < 10 ? "00" + id : "0" + String.valueOf(id);

        Smile smile = new Smile(paddedId, null, group);

        smiles.add(smile);

        return smile;
    }

    public static Smile registerSpecSmile(int id, String group) {
        if (id < 70) return null;


        int index = id - 70;

        // This only replaces an entry that init already created; it never grows the list.
        if (specsmiles.size() <= index) return null;

        String paddedId = id < 100 ? "0" + id : Integer.toString(id);

        Smile smile = new Smile(paddedId, null, group);

        specsmiles.set(index, smile);

        return smile;
    }


    public static Smile parseSmile(String rawSmile) {
        return getSmile(rawSmile.replaceAll("%", "").replace("$", ""));
    }

    public static Smile parseSpecSmile(String rawSmile) {
        return getSpecSmile(rawSmile.replaceAll("%", "").replace("$", ""));
    }


    public static List<Smile> smiles = new ArrayList<>();
    public static List<Smile> specsmiles = new ArrayList<>();
}
