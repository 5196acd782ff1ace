/*
 * Chat command that issues OpenGL calls GL rejects, one after another, and reports each recorded
 * error code to the sender. Each probe sits in its own try block, so an exception from one does
 * not stop the next. checkGLError drains the error flags after each probe, and the
 * glError.isEnabled option, created as true if missing, can silence it. At the end a confirmation
 * line is always sent.
 */
package su.ixneren.client.client.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

import su.ixneren.lib.handlers.options.OptionValue;
import su.ixneren.lib.handlers.options.OptionsHandler;

public class GLErrorCommand extends CommandBase {


    @Override
    public String func_71517_b() {
        return "allGlErrors";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "allGlErrors";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        try {
            GL11.glEnable(-1);
            checkGLError(sender);
        } catch (Exception e) {}
        try {
            GL11.glClipPlane(GL11.GL_CLIP_PLANE0, null);
            checkGLError(sender);
        } catch (Exception e) {}
        try {
            GL11.glPointSize(0);
            checkGLError(sender);
        } catch (Exception e) {}
        try {
            GL20.glUseProgram(-1);
            checkGLError(sender);
        } catch (Exception e) {}
        try {
            // glEnable is not allowed between glBegin and glEnd, so this probe misuses the
            // begin/end pair rather than an argument.
            GL11.glBegin(GL11.GL_TRIANGLES);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnd();
            checkGLError(sender);
        } catch (Exception e) {
        }
        try {
            // A glEnd with no open glBegin is its own probe.
            GL11.glEnd();
            checkGLError(sender);
        } catch (Exception e) {
        }
        try {
            GL11.glBegin(GL11.GL_QUADS);
            // The check runs while the primitive is still open and glEnd only follows it.
            checkGLError(sender);
            GL11.glEnd();
        } catch (Exception e) {
        }

        try {
            // Only exceptions reach the catch below; GL errors from the pushes are reported by
            // checkGLError instead.
            for (int i = 0; i < 100; i++) {
                GL11.glPushMatrix();
                checkGLError(sender);
            }
        } catch (Exception e) {
            answer(sender, "Произошла ошибка при вызове GL_STACK_OVERFLOW: " + e.getMessage());
        } finally {
            // The finally block pops as many times as the loop pushed, whether or not the loop
            // threw.
            for (int i = 0; i < 100; i++) {
                try {
                    GL11.glPopMatrix();
                } catch (Exception ignored) {}
            }
        }

        try {
            // This extra pop has no matching push of its own.
            GL11.glPopMatrix();
        } catch (Exception e) {
            answer(sender, "Произошла ошибка при вызове GL_STACK_UNDERFLOW: " + e.getMessage());
        }
        answer(sender, "Вызваны все возможные ошибки GL");

    }

    public void answer(ICommandSender sender, String message) {
        sender.func_145747_a(new ChatComponentText(message));
    }

    private void checkGLError(ICommandSender sender) {
        // With the option off the probes still run, but their error flags are neither read nor
        // reported.
        if (!OptionsHandler.getOrCreate("glError.isEnabled", OptionValue.of(true)).getBoolean()) return;
        int error;
        // glGetError hands back one recorded flag per call, so it is polled until 0 to report
        // every pending error.
        while ((error = GL11.glGetError()) != 0) {
            answer(sender, "OpenGL Error: " + error);
        }
    }
}
