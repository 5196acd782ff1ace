/*
 * Constants that identify the mod to Forge (id, name, version and dependency string), plus the
 * resource-domain prefix and the class names of the client and common proxies.
 */
package su.ixneren.client;

public class Reference {

    public static final String MOD_ID = "metaclient";
    public static final String NAME = "MetaClient";
    public static final String VERSION = "2.0.0";
    public static final String DEPENDENCIES = "required-after:metalib";


    public static final String MOD_GROUP = "su.ixneren.client";

    public static final String RESOURCE_PREFIX = MOD_ID.toLowerCase() + ":";

    public static final String CLIENT_PROXY_LOCATION = "su.ixneren.client.proxy.ClientProxy";
    public static final String COMMON_PROXY_LOCATION = "su.ixneren.client.proxy.CommonProxy";

}
