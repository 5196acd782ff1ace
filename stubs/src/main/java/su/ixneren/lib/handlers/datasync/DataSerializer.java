package su.ixneren.lib.handlers.datasync;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Stand-in for metalib's DataSerializer (not the real interface): an object synced from the
 * server. The stand-in network (su.ixneren.lib.network.MetaLibNetwork.receiveSynced) calls
 * fromBytes on the object registered under the id, then onLoad.
 */
public interface DataSerializer {

    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);

    void writeToNBT(NBTTagCompound tag);

    void readFromNBT(NBTTagCompound tag);

    void onLoad();
}
