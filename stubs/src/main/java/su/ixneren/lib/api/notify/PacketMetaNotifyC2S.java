package su.ixneren.lib.api.notify;

import java.util.ArrayList;
import java.util.List;

import su.ixneren.lib.network.MetaLibNetwork;

/**
 * Stand-in for metalib's PacketMetaNotifyC2S (not the real class): asks the server to show a
 * notification on every client. sendToServer records it in MetaLibNetwork.SENT; the fields are
 * what was sent (the description is copied, since the caller refills its list every frame).
 */
public class PacketMetaNotifyC2S {

    public final String title;
    public final List<String> description;
    public final boolean drawRays;
    public final boolean canHide;
    public final int lifeTime;
    public final TypeNotifyAnimation typeManifestation;
    public final int timeManifestation;
    public final TypeNotifyAnimation typeDisappearance;
    public final int timeDisappearance;

    public PacketMetaNotifyC2S(String title, List<String> description, boolean drawRays, boolean canHide,
        int lifeTime, TypeNotifyAnimation typeManifestation, int timeManifestation,
        TypeNotifyAnimation typeDisappearance, int timeDisappearance) {
        this.title = title;
        this.description = description == null ? null : new ArrayList<String>(description);
        this.drawRays = drawRays;
        this.canHide = canHide;
        this.lifeTime = lifeTime;
        this.typeManifestation = typeManifestation;
        this.timeManifestation = timeManifestation;
        this.typeDisappearance = typeDisappearance;
        this.timeDisappearance = timeDisappearance;
    }

    public void sendToServer() {
        MetaLibNetwork.sendToServer(this);
    }
}
