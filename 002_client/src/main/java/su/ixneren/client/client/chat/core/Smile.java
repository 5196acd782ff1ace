/*
 * Describes one smile or special icon by its three-character id, replacement text and group, and
 * reads its image through Minecraft's resource manager as soon as it is constructed.
 */
package su.ixneren.client.client.chat.core;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import su.ixneren.client.Reference;

public class Smile {

	public final static Pattern PATTERN = Pattern.compile("%([0-9A-Z]{3})\\$");
	public final static int PATTERN_LENGTH = 4;

	public Smile(String id, String replacement, String group) {
		this.id = id;
		this.replacement = replacement;
		this.group = group;

		// An IOException, such as one from a missing texture, is swallowed and leaves image null,
		// which getImage then returns.
		try (InputStream stream = Minecraft.getMinecraft().getResourceManager().getResource(this.getResource()).getInputStream()) {
			this.image = ImageIO.read(stream);
		} catch (IOException e) {
		}
	}

	public int getIntId() {
		return Integer.parseInt(id);
	}

	public ResourceLocation getResource() {
		// Ids below 70 are plain smiles under smiles/ and the rest are special icons under icons/.
		// The id is parsed as a decimal number, so a non-numeric id throws NumberFormatException.
		if (Integer.parseInt(id) < 70) {
			return new ResourceLocation(Reference.MOD_ID, "textures/chat/smiles/smile"+ id +".png");
		} else {
			return new ResourceLocation(Reference.MOD_ID, "textures/chat/icons/spec"+ id +".png");
		}
	}

	public final String id;
	public String replacement;
	public final String group;
	private BufferedImage image;

	public BufferedImage getImage() {
		if (this.image == null) {
			return null;
		}

		return this.image;
	}

	@Override
	public String toString() {
		return id + ", " + replacement + ", smile" + id + ", "+ group +";";
	}

	public String getTextId() {
		// For id "012" this gives "%012$", the form Smile.PATTERN matches.
		return String.format("%%%s$", id);
	}
}
