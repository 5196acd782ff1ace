package su.ixneren.client;

import net.minecraft.launchwrapper.Launch;

/** Constants for global usage within the project that are meant to be final */
@SuppressWarnings("unused")
public class Reference {

    public static final String MOD_ID = "metaclient";

    public static final String NAME = "MetaClient";

    public static final String VERSION = "2.0.0";

    public static final String DEPENDENCIES = "required-after:metalib";

    public static final String MOD_GROUP = "su.ixneren.client";

    /**
     * With MOD_ID "metaclient" this gives "metaclient:".
     */
    public static final String RESOURCE_PREFIX = MOD_ID.toLowerCase() + ":";

    // Proxy locations
    public static final String CLIENT_PROXY_LOCATION = "su.ixneren.client.proxy.ClientProxy";

    public static final String COMMON_PROXY_LOCATION = "su.ixneren.client.proxy.CommonProxy";

    // Debug or not marker
    public static final boolean IS_DEV = (boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");

}
