package org.lwjgl.opengl;

/** Stand-in for LWJGL 2's GL12: the constants the code uses (not the real class). */
public final class GL12 {

    public static final int GL_RESCALE_NORMAL = 32826;

    private GL12() {}
}
