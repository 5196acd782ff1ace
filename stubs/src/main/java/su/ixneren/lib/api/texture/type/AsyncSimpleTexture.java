package su.ixneren.lib.api.texture.type;

/**
 * Stand-in for metalib's AsyncSimpleTexture (not the real class): only the flag the project
 * writes. The stand-in loads no textures, so the flag changes nothing.
 */
public class AsyncSimpleTexture {

    public static boolean ALL_TEXTURES_ASYNC = true;
}
