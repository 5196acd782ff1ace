package su.ixneren.lib.api.gui;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for metalib's MetaAsset (not the real class): a texture reference "domain:path".
 */
public class MetaAsset {

    private final String domain;
    private final String path;

    public MetaAsset(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public static MetaAsset of(String domain, String path) {
        return new MetaAsset(domain, path);
    }

    /** From "domain:path"; without a colon the domain is "minecraft", as ResourceLocation does. */
    public static MetaAsset of(String location) {
        int colon = location.indexOf(':');
        if (colon < 0) {
            return new MetaAsset("minecraft", location);
        }
        return new MetaAsset(location.substring(0, colon), location.substring(colon + 1));
    }

    public ResourceLocation getLocation() {
        return new ResourceLocation(domain, path);
    }
}
