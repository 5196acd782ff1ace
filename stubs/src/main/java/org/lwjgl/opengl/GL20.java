package org.lwjgl.opengl;

/**
 * Stand-in for LWJGL 2's GL20 (not the real class): no program is ever created, so
 * glUseProgram with anything but 0 is GL_INVALID_VALUE, by OpenGL's rules.
 */
public final class GL20 {

    private GL20() {}

    public static void glUseProgram(int program) {
        GL11.check(program == 0, GL11.GL_INVALID_VALUE);
    }
}
