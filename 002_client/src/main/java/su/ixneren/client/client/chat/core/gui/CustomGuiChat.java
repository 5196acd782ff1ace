/*
 * Replaces the stock chat screen with one that draws a chat box, tabs, hints, a smiley board and a
 * color picker, and routes mouse and keyboard input among them. Message lists, the selected tab,
 * sent history and tab-completion options are static, so they outlive each screen instance and let
 * drawChat render a minimized chat while the screen is closed. initGui must run before drawing or
 * input, because it builds the child widgets from the current scaled resolution. Enter sends the
 * trimmed input through TabHandler. Tab sends a completion request packet, and the options that
 * come back are inserted into the input and also listed as a chat message.
 */
package su.ixneren.client.client.chat.core.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.C14PacketTabComplete;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.client.client.chat.collections.Memes;
import su.ixneren.client.client.chat.collections.Smiles;
import su.ixneren.client.client.chat.core.Board;
import su.ixneren.client.client.chat.core.gui.hints.Hints;
import su.ixneren.client.client.chat.core.gui.tabs.TabList;
import su.ixneren.client.client.chat.core.gui.tabs.Tabs;
import su.ixneren.client.client.chat.elements.CharLetter;
import su.ixneren.client.client.chat.elements.ChatChar;
import su.ixneren.client.client.chat.elements.ChatLine;
import su.ixneren.client.client.chat.events.TabHandler;
import su.ixneren.client.client.chat.utils.ChatPermissions;
import su.ixneren.client.client.chat.utils.RenderCanvasHelper;
import su.ixneren.client.client.chat.utils.RenderTextureHelper;

public class CustomGuiChat extends GuiChat {

	static {
		// Runs once, when the class is first loaded, before any screen instance exists.
		Smiles.init();
		Memes.init();
	}
	
	private static final Minecraft mc = Minecraft.getMinecraft();
	private static final FontRenderer fontRendererObj = mc.fontRenderer;
	
    public static int CHATBOX_WIDTH = 380;
    public static int CHATBOX_HEIGHT = 120;

    public static final int CHAT_MARGIN_BOTTOM = 24;
	public static final int CHAT_MAX_INPUT = 200;
	public static final int CHAT_PADDING_RIGHT = 2;

	/**
	 * Shared by every opening of the screen; sendMessage never stores the same text twice in a
	 * row.
	 */
	private static List<String> sentHistory = new ArrayList<String>();
	/**
	 * Ranges from 0 to sentHistory.size(); the value size() stands for a fresh, empty input line.
	 */
	private static int sentHistoryCursor = 0;

	public static List<ChatMessage> viewMessages = new ArrayList<ChatMessage>();

	public static TabList selectTab = TabList.COMMON;

	private String startText;

	private Board board;
	private ChatBox chatbox;
	private ColorPicker colorPicker;
	private ChatTextField inputField;
	private Tabs tabs;
	private Hints hints;

	private ScaledResolution sc;

	/**
	 * Stays true after a Tab press until any other key arrives; tabStartPos and tabEndPos bound
	 * the word being completed in the input.
	 */
	private boolean tabModeOn = false;
	private int tabStartPos = 0;
	/**
	 * Cleared at the start of every drawScreen and drawn last, on top of everything, when it is
	 * non-null.
	 */
	public static String HOVER_TEXT = null;
	private int tabEndPos = 0;

	public static int mouseX, mouseY;

	/**
	 * Index in viewMessages of the message that lists completion options, or -1 before any options
	 * have arrived.
	 */
	private static int tabMessagePosition = -1;
	private static String[] currentOptions = new String[0];
	private static int currentOption = 0;

	public static boolean isOpen = false;

	public CustomGuiChat(String startText) {
		this.startText = startText;
		board = new Board();
	}

	public void initGui() {
		sc = new ScaledResolution(mc, mc.displayWidth, mc.displayHeight);
		// Placing the cursor at the end means the first Up press shows the most recently sent
		// message.
		sentHistoryCursor = sentHistory.size();
		tabs = new Tabs(fontRendererObj, (int) (0.4 * sc.getScaledHeight()));
		hints = new Hints(fontRendererObj, (int) (0.34 * sc.getScaledHeight()));
		// The box starts at 40% of the scaled height and ends 24 px above the bottom: at height
		// 240 it sits at y 96 with height 144 - 24 = 120.
		chatbox = new ChatBox(CHAT_PADDING_RIGHT, (int) (0.4 * sc.getScaledHeight()), CHATBOX_WIDTH, (int) (0.6 * sc.getScaledHeight()) - CHAT_MARGIN_BOTTOM);
		board.initGui(sc);
		colorPicker = new ColorPicker();
		// The field sits 14 px above the bottom, and its width leaves 14 px at the right for the
		// smiley button.
		inputField = new ChatTextField(fontRendererObj, CHAT_PADDING_RIGHT, sc.getScaledHeight() - 14, sc.getScaledWidth() - 14 - CHAT_PADDING_RIGHT, 12, CHAT_MAX_INPUT);
		Keyboard.enableRepeatEvents(true);
		inputField.setText(startText);
	}

	public void drawScreen(int mouseX, int mouseY, float parTick) {
		// These write the static fields, so drawHoverText and other static code see the latest
		// pointer position.
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.HOVER_TEXT = null;
		inputField.drawTextBox();
		if(mc != null && mc.theWorld != null && fontRendererObj != null) {
			drawGradientRect(0, 0, width, height, 0, 0);
		}
		chatbox.render(mouseX, mouseY, parTick);
		GL11.glEnable(GL11.GL_DEPTH_TEST);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        tabs.render(mouseX, mouseY, parTick);
        hints.render(mouseX, mouseY, parTick);

		// A gray rectangle with a 1 px inset dark red fill forms the smiley button frame; the 9x9
		// icon is drawn 13 px in from the bottom-right corner.
		drawRect(board.rectSmile.x1, board.rectSmile.y1, board.rectSmile.x2, board.rectSmile.y2, new Color(80, 80, 80, 160).getRGB());
		drawRect(board.rectSmile.x1 + 1, board.rectSmile.y1 + 1, board.rectSmile.x2 - 1, board.rectSmile.y2 - 1, new Color(60, 0, 0, 160).getRGB());
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        RenderTextureHelper.drawTextureRect(board.textureSmile, width - 13, height - 13, 9, 9);

		// The board and the color picker are drawn after the chat so they overlay it, and hover
		// text comes last of all.
		if(board.show) board.draw(mouseX, mouseY, parTick);
		if(colorPicker.show) colorPicker.draw(mouseX, mouseY, parTick);

		drawHoverText();
	}

	public static void drawChat() {
		// Draws chat on the game screen only when chat is not hidden, there is at least one
		// message and this screen is not open, since the open screen draws its own box.
		if (mc.gameSettings.chatVisibility == EntityPlayer.EnumChatVisibility.HIDDEN) return;
		if (viewMessages.size() < 1) return;
        if (isChatOpen()) return;	

        ScaledResolution sc = new ScaledResolution(mc, mc.displayWidth, mc.displayHeight);
        ChatBox.drawMinimizedChat(0, (int) (0.4 * sc.getScaledHeight()), CHATBOX_WIDTH, (int) ((0.6 * sc.getScaledHeight()) - (CHAT_MARGIN_BOTTOM + 11)));
	}

	@Override
	public boolean doesGuiPauseGame() {
		return false;
	}

	public void sendMessage(String message) {
		// For example, sending "hi" twice in a row stores a single "hi" entry.
		if (sentHistory.size() == 0 || !sentHistory.get(sentHistory.size() - 1).equals(message)) {
			sentHistory.add(message);
		}
		TabHandler.sendMessage(message);
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		// One wheel notch reported as 120 becomes 1; smaller deltas truncate to 0.
		int scrollDelta = Mouse.getEventDWheel() / 120;
		// Converts LWJGL pixel coordinates, whose origin is at the bottom left, into scaled GUI
		// coordinates with the origin at the top left.
		int mouseX = Mouse.getX() / sc.getScaleFactor();
		int mouseY = this.mc.currentScreen.height - Mouse.getY() / sc.getScaleFactor();
		// The chat box scrolls only when the pointer is not over the board, while the board always
		// receives the event.
		if(!board.hit(mouseX, mouseY)) this.chatbox.handleMouseInput(scrollDelta, mouseX, mouseY);
		this.board.handleMouseInput(scrollDelta, mouseX, mouseY);
	}

	
	public void mouseClickMove(int mouseX, int mouseY, int button, long time) {
		// Dragging goes to the color picker while it is open; otherwise it extends the text
		// selection in the input.
		if(this.colorPicker.show) this.colorPicker.mouseClickMove(mouseX, mouseY, button, time);
		else this.inputField.mouseMove(mouseX, mouseY, button);
	}

	@Override
	public void mouseMovedOrUp(int x, int y, int button) {
		this.inputField.mouseUp(x, y, button);
		// Releasing the mouse with text selected opens the picker near the cursor, its left edge
		// kept at most 62 px from the right edge.
		if(!this.colorPicker.show && ChatPermissions.allowColor() && this.inputField.getSelectedText().length() > 0) {
			colorPicker.show = true;
			int cursorX = -inputField.getTextOffset() + inputField.getPosOffset() + 3;
			colorPicker.posX = Math.min(cursorX, width - 62);
			colorPicker.posY = height - 12;
		}
	}


	@Override
	protected void keyTyped(char typedChar, int key) {
		try {
			// While the picker is open every key is swallowed, and Escape closes only the picker,
			// not the screen.
			if(this.colorPicker.show) {
				if(key == Keyboard.KEY_ESCAPE) this.colorPicker.show = false;
				return;
			}
			switch(key) {
				case Keyboard.KEY_ESCAPE:
					mc.displayGuiScreen(null);
					break;
				case Keyboard.KEY_DOWN:
					getSentHistory(1);
					break;
				case Keyboard.KEY_UP:
					getSentHistory(-1);
					break;
				case Keyboard.KEY_RETURN:
				case Keyboard.KEY_NUMPADENTER:
					// Blank or whitespace-only input closes the screen without sending anything.
					String message = inputField.getText().trim();
					if (message.length() > 0) sendMessage(message);
					mc.displayGuiScreen(null);
					break;
				case Keyboard.KEY_TAB:
					pressTab();
					break;
				default:
					inputField.textboxKeyTyped(typedChar, key);
			}
			// Any key other than Tab ends tab mode, so the next Tab sends a new completion
			// request.
			if(Keyboard.KEY_TAB != key) {
				tabModeOn = false;
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * With 3 entries and the cursor at 3, delta -1 shows entry 2, and a later delta +1 returns to
	 * 3, which clears the field; the clamping keeps the cursor inside 0..size.
	 */
	public void getSentHistory(int delta) {
		int newPos = sentHistoryCursor + delta;
		int end = sentHistory.size();
		newPos = Math.max(0, newPos);
		newPos = Math.min(end, newPos);
		if(newPos == end) {
			inputField.setText("");
		}
		else {
			inputField.setText(sentHistory.get(newPos));
		}
		sentHistoryCursor = newPos;
	}


	@Override
	protected void mouseClicked(int mouseX, int mouseY, int button) {
		// While the picker is open it consumes the click and receives the input field.
		if(this.colorPicker.show) {
			colorPicker.mouseClicked(mouseX, mouseY, button, inputField);
			return;
		}
		// The input field always sees the click; after that the smiley button, the board, the tabs
		// and the hints are tried in order, and the first hit stops the chain.
		inputField.mouseClicked(mouseX, mouseY, button);
		if(board.rectSmile.isHit(mouseX, mouseY)) {
			board.show = !board.show;
			return;
		}
		if(board.show && board.hit(mouseX, mouseY)) {
			board.mouseClicked(mouseX, mouseY, button, inputField, this);
			return;
		}
		if(tabs.mouseClick(mouseX, mouseY)) {
			// Switching tabs resets the scroll, since the new tab shows a different message list.
			chatbox.resetScroll();
			return;
		}
		if(hints.mouseClick(mouseX, mouseY)) {
			return;
		}
	}

	@Override
	public void handleKeyboardInput() {
		super.handleKeyboardInput();
	}

	public static int getTotalMessagesHeight(List<ChatMessage> chatlines) {
		int totalHeight = 0;
		for (ChatMessage advChatLine : chatlines) {
			totalHeight += advChatLine.getTotalHeight();
		}
		return totalHeight;
	}

	public static boolean isChatOpen() {
		return mc.currentScreen instanceof CustomGuiChat;
	}

	public void drawHoverText() {
		if(HOVER_TEXT != null) {
			Minecraft.getMinecraft().renderEngine.bindTexture(new ResourceLocation("metaclient", "textures/chat/gui/bg.png"));
			RenderCanvasHelper.drawTexturedQuadFit(mouseX + 15, mouseY - 15, Minecraft.getMinecraft().fontRenderer.getStringWidth(HOVER_TEXT) + 10, 10, 0);
			Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(HOVER_TEXT, mouseX + 21, mouseY - 14, Color.white.getRGB());
		}
	}

	public static List<ChatMessage> getAllMessagesForCurrentTab() {
		List<ChatMessage> linesForCurrentTab;
		// COMMON returns the shared list itself; every other tab builds a new list of the messages
		// tagged with that tab.
		if (selectTab == TabList.COMMON) linesForCurrentTab = viewMessages;
		else {
			linesForCurrentTab = new ArrayList<>();
			for (int i = 0; i < viewMessages.size(); i++) {
				if (selectTab == viewMessages.get(i).tab) linesForCurrentTab.add(viewMessages.get(i));
			}
		}

		List<ChatMessage> filteredLinesForCurrentTab = new ArrayList<ChatMessage>();
		for (ChatMessage message : linesForCurrentTab) {
			// The test does not depend on the message, so with SYSTEM visibility the result is
			// empty and otherwise it holds every message.
			if (!(Minecraft.getMinecraft().gameSettings.chatVisibility ==
					EntityPlayer.EnumChatVisibility.SYSTEM)) {
				filteredLinesForCurrentTab.add(message);
			}
		}

		return filteredLinesForCurrentTab;
	}

	@Override
	public void updateScreen() {
	}

	/**
	 * Receives the completion options; exceptions thrown while applying them are ignored.
	 */
	@Override
	public void func_146406_a(String[] options) {
		try {
			receiveTabs(options);
		} catch (Exception e) {
		}
	}

	public void receiveTabs(String[] options) {
		// Options are stored even when empty, so the next Tab sees zero options and sends a new
		// request.
		currentOptions = options;
		if (options.length < 1) return;
		// Removes the previous options listing, so at most one such message exists; its new index
		// is the end of the list.
		if (tabMessagePosition != -1) viewMessages.remove(tabMessagePosition);
		tabMessagePosition = viewMessages.size();
		// The first option is inserted into the input as soon as the options arrive.
		setTabOption(currentOption = 0);
		String optionsString = Arrays.asList(options).toString();
		// The list's string form "[a, b]" loses its brackets and becomes "a, b".
		optionsString = optionsString.substring(1, optionsString.length() - 1);
		viewMessages.add(ChatMessage.parseAdvancedChatLine(optionsString));
	}

	private void pressTab() {
		// On a fresh Tab, the word start is found by scanning back to the last space: for "/tp
		// Ste" the space is at index 3, so the span is 4..7, while the whole line goes into the
		// packet.
		if (!tabModeOn || currentOptions.length < 1) {
			ChatLine currentMessage = inputField.gString.subGraphicalString(0, inputField.gString.length());
			int i;
			for (i = currentMessage.length() - 1; i >= 0; i--) {
				ChatChar chatChar = currentMessage.chars.get(i);
				if(chatChar instanceof CharLetter && ((CharLetter) chatChar).letter == ' ') break;
			}
			tabStartPos = i + 1;
			tabEndPos = currentMessage.length();
			mc.thePlayer.sendQueue.addToSendQueue(new C14PacketTabComplete(currentMessage.toString()));
		} else {
			// Later Tab presses cycle through the options: with 3 of them the index goes 0, 1, 2,
			// 0.
			setTabOption(currentOption = (currentOption + 1) % currentOptions.length);
		}
		tabModeOn = true;
	}

	/**
	 * Moving the span end to cover the inserted option lets the next option overwrite it: start 4
	 * plus "Steve" gives end 9.
	 */
	private void setTabOption(int id) {
		ChatLine newOption = new ChatLine(currentOptions[id]);
		inputField.gString.replace(tabStartPos, tabEndPos, newOption);
		tabEndPos = tabStartPos + newOption.length();
		inputField.setCursorPosition(tabEndPos);
	}

	@Override
	public void onGuiClosed() {
	    super.onGuiClosed();
	}
}
