package su.ixneren.client.client.config;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

import su.ixneren.client.client.escape.EscapeButton;
import su.ixneren.lib.handlers.datasync.DataSerializer;

/**
 * The pause menu's action cards, kept sorted by EscapeButton.getSort(). The server sends them
 * through metalib's data sync; until then there are none.
 */
public class ConfigEscapeButtons implements DataSerializer {

    private static final Comparator<EscapeButton> BY_SORT = new Comparator<EscapeButton>() {
        @Override
        public int compare(EscapeButton a, EscapeButton b) {
            return Integer.compare(a.getSort(), b.getSort());
        }
    };

    /**
     * Always an ArrayList: EscapeGUI casts getButtons() to it.
     */
    private ArrayList<EscapeButton> buttons;

    public ConfigEscapeButtons(List<EscapeButton> buttons) {
        this.buttons = new ArrayList<>(buttons);
        sort();
    }

    /**
     * No cards: they come from the server.
     */
    public static ConfigEscapeButtons createDefault() {
        return new ConfigEscapeButtons(Collections.<EscapeButton>emptyList());
    }

    public List<EscapeButton> getButtons() {
        return buttons;
    }

    private void sort() {
        Collections.sort(buttons, BY_SORT);
    }

    /**
     * A count, then each card as EscapeButton reads it.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        int count = buf.readInt();
        ArrayList<EscapeButton> read = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            EscapeButton button = EscapeButton.of();
            button.fromBytes(buf);
            read.add(button);
        }
        this.buttons = read;
        sort();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(buttons.size());
        for (EscapeButton button : buttons) {
            button.toBytes(buf);
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbtTagCompound) {

    }

    @Override
    public void readFromNBT(NBTTagCompound nbtTagCompound) {

    }

    @Override
    public void onLoad() {
        sort();
    }
}
