package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for LWJGL 2's GL11 (not the real class): nothing is drawn. It keeps what the code
 * reads back, by OpenGL's rules: the error flag ({@link #glGetError()} returns and clears it; a
 * new error is recorded only while the flag is clear), glBegin/glEnd state (most calls between
 * them are GL_INVALID_OPERATION), the matrix mode and stack depths (modelview max 32,
 * projection 4, texture 10) with overflow and underflow errors, and GL_INVALID_ENUM /
 * GL_INVALID_VALUE for bad arguments. The modelview matrix is kept as a 2D transform (translate,
 * scale, rotation about z, load-identity, push/pop), so the draw log can tell where a text lands
 * ({@link #transform}).
 */
public final class GL11 {

    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_TRIANGLES = 4;
    public static final int GL_DEPTH_BUFFER_BIT = 256;
    public static final int GL_QUADS = 7;
    public static final int GL_LEQUAL = 515;
    public static final int GL_GEQUAL = 518;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_NO_ERROR = 0;
    public static final int GL_INVALID_ENUM = 1280;
    public static final int GL_INVALID_VALUE = 1281;
    public static final int GL_INVALID_OPERATION = 1282;
    public static final int GL_STACK_OVERFLOW = 1283;
    public static final int GL_STACK_UNDERFLOW = 1284;
    public static final int GL_UNSIGNED_BYTE = 5121;
    public static final int GL_RGBA = 6408;
    public static final int GL_LIGHTING = 2896;
    public static final int GL_COLOR_MATERIAL = 2903;
    public static final int GL_DEPTH_TEST = 2929;
    public static final int GL_ALPHA_TEST = 3008;
    public static final int GL_BLEND = 3042;
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_MODELVIEW = 5888;
    public static final int GL_PROJECTION = 5889;
    public static final int GL_FLAT = 7424;
    public static final int GL_SMOOTH = 7425;
    public static final int GL_CLIP_PLANE0 = 12288;
    public static final int GL_COLOR_BUFFER_BIT = 16384;

    private static final int GL_TEXTURE = 5890;
    /** Stack limits of GL_MODELVIEW, GL_PROJECTION and GL_TEXTURE (those of common drivers). */
    private static final int[] MAX_DEPTH = {32, 4, 10};

    /** Capabilities glEnable/glDisable accept (GL 1.1 plus GL_RESCALE_NORMAL, GL_TEXTURE_3D and GL_MULTISAMPLE). */
    private static final int[] CAPABILITIES = {
        2832, 2848, 2852, 2881, 2882, 2884, 2896, 2903, 2912, 2929, 2960, 2977, 3008, 3024, 3042, 3057, 3058,
        3089, 3168, 3169, 3170, 3171, 3456, 3472, 3473, 3474, 3475, 3476, 3477, 3478, 3479, 3480,
        3504, 3505, 3506, 3507, 3508, 3509, 3510, 3511, 3512, 3552, 3553,
        12288, 12289, 12290, 12291, 12292, 12293,
        16384, 16385, 16386, 16387, 16388, 16389, 16390, 16391,
        10753, 10754, 32823, 32826, 32879, 32925
    };

    private static int error = GL_NO_ERROR;
    private static boolean inBegin;
    private static final int[] depth = {1, 1, 1};
    private static int matrixMode = 0;
    /** The modelview as {a, b, c, d, e, f}: x' = a x + c y + e, y' = b x + d y + f. */
    private static float[] modelview = {1, 0, 0, 1, 0, 0};
    private static final Deque<float[]> modelviewStack = new ArrayDeque<float[]>();

    private GL11() {}

    /** Records an error unless one is already pending (the single GL error flag). */
    private static synchronized void setError(int code) {
        if (error == GL_NO_ERROR) error = code;
    }

    /** True between glBegin and glEnd; records GL_INVALID_OPERATION when so. */
    private static synchronized boolean failInBegin() {
        if (inBegin) setError(GL_INVALID_OPERATION);
        return inBegin;
    }

    /** Outside glBegin/glEnd, records {@code code} when the arguments are not {@code valid}. */
    static synchronized void check(boolean valid, int code) {
        if (!failInBegin() && !valid) setError(code);
    }

    private static boolean isCapability(int cap) {
        for (int c : CAPABILITIES) {
            if (c == cap) return true;
        }
        return false;
    }

    /** Host/test hook: the point (x, y) through the current modelview matrix. */
    public static synchronized float[] transform(float x, float y) {
        float[] m = modelview;
        return new float[] {m[0] * x + m[2] * y + m[4], m[1] * x + m[3] * y + m[5]};
    }

    /** Multiplies the modelview by {a, b, c, d, e, f} on the right, as glTranslate/glScale/glRotate do. */
    private static void multiply(float a, float b, float c, float d, float e, float f) {
        if (failInBegin() || matrixMode != 0) return;
        float[] m = modelview;
        modelview = new float[] {m[0] * a + m[2] * b, m[1] * a + m[3] * b, m[0] * c + m[2] * d, m[1] * c + m[3] * d,
            m[0] * e + m[2] * f + m[4], m[1] * e + m[3] * f + m[5]};
    }

    public static synchronized int glGetError() {
        if (inBegin) {
            setError(GL_INVALID_OPERATION);
            return GL_NO_ERROR;
        }
        int result = error;
        error = GL_NO_ERROR;
        return result;
    }

    public static synchronized void glEnable(int cap) {
        check(isCapability(cap), GL_INVALID_ENUM);
    }

    public static synchronized void glDisable(int cap) {
        check(isCapability(cap), GL_INVALID_ENUM);
    }

    public static synchronized void glBegin(int mode) {
        if (inBegin) {
            setError(GL_INVALID_OPERATION);
            return;
        }
        if (mode < 0 || mode > 9) {
            setError(GL_INVALID_ENUM);
            return;
        }
        inBegin = true;
    }

    public static synchronized void glEnd() {
        if (!inBegin) {
            setError(GL_INVALID_OPERATION);
            return;
        }
        inBegin = false;
    }

    public static synchronized void glPushMatrix() {
        if (failInBegin()) return;
        if (depth[matrixMode] >= MAX_DEPTH[matrixMode]) {
            setError(GL_STACK_OVERFLOW);
            return;
        }
        depth[matrixMode]++;
        if (matrixMode == 0) modelviewStack.push(modelview);
    }

    public static synchronized void glPopMatrix() {
        if (failInBegin()) return;
        if (depth[matrixMode] <= 1) {
            setError(GL_STACK_UNDERFLOW);
            return;
        }
        depth[matrixMode]--;
        if (matrixMode == 0) modelview = modelviewStack.pop();
    }

    public static synchronized void glMatrixMode(int mode) {
        if (failInBegin()) return;
        if (mode < GL_MODELVIEW || mode > GL_TEXTURE) {
            setError(GL_INVALID_ENUM);
            return;
        }
        matrixMode = mode - GL_MODELVIEW;
    }

    public static synchronized void glLoadIdentity() {
        if (!failInBegin() && matrixMode == 0) modelview = new float[] {1, 0, 0, 1, 0, 0};
    }

    public static synchronized void glOrtho(double left, double right, double bottom, double top, double zNear,
        double zFar) {
        check(left != right && bottom != top && zNear != zFar, GL_INVALID_VALUE);
    }

    public static synchronized void glViewport(int x, int y, int width, int height) {
        check(width >= 0 && height >= 0, GL_INVALID_VALUE);
    }

    /** Nothing is drawn, so nothing is read back: the pixels stay as they are (blank). */
    public static synchronized void glReadPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        check(width >= 0 && height >= 0, GL_INVALID_VALUE);
    }

    public static synchronized void glClearColor(float red, float green, float blue, float alpha) {
        failInBegin();
    }

    public static synchronized void glClear(int mask) {
        check((mask & ~(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT | 0x400 | 0x200)) == 0, GL_INVALID_VALUE);
    }

    public static synchronized void glTranslatef(float x, float y, float z) {
        multiply(1, 0, 0, 1, x, y);
    }

    public static synchronized void glTranslated(double x, double y, double z) {
        glTranslatef((float) x, (float) y, (float) z);
    }

    /** Only a rotation about the z axis turns the 2D transform. */
    public static synchronized void glRotatef(float angle, float x, float y, float z) {
        if (x != 0 || y != 0 || z == 0) {
            failInBegin();
            return;
        }
        double radians = Math.toRadians(z > 0 ? angle : -angle);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        multiply(cos, sin, -sin, cos, 0, 0);
    }

    public static synchronized void glScalef(float x, float y, float z) {
        multiply(x, 0, 0, y, 0, 0);
    }

    public static void glColor3f(float red, float green, float blue) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glTexCoord2f(float s, float t) {
    }

    public static void glVertex3f(float x, float y, float z) {
    }

    public static synchronized void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        failInBegin();
    }

    public static synchronized void glBlendFunc(int sfactor, int dfactor) {
        check(isBlendFactor(sfactor) && isBlendFactor(dfactor), GL_INVALID_ENUM);
    }

    private static boolean isBlendFactor(int factor) {
        return factor == GL_ZERO || factor == GL_ONE || (factor >= 768 && factor <= 776) || (factor >= 32769 && factor <= 32772);
    }

    public static synchronized void glDepthFunc(int func) {
        check(func >= 512 && func <= 519, GL_INVALID_ENUM);
    }

    public static synchronized void glShadeModel(int mode) {
        check(mode == GL_FLAT || mode == GL_SMOOTH, GL_INVALID_ENUM);
    }

    /** As LWJGL, a null equation fails its buffer check with a NullPointerException. */
    public static synchronized void glClipPlane(int plane, DoubleBuffer equation) {
        if (equation == null) throw new NullPointerException();
        check(plane >= GL_CLIP_PLANE0 && plane <= GL_CLIP_PLANE0 + 5, GL_INVALID_ENUM);
    }

    public static synchronized void glPointSize(float size) {
        check(size > 0, GL_INVALID_VALUE);
    }
}
